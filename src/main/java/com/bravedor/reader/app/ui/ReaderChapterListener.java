/*
 * Responds to reader page events for ReaderActivity. A reload request hides loading, loads the
 * chapter list if no chapter is current, and reopens the current chapter. A theme change repaints
 * the root background and, when it succeeded, resets the night button and redraws the pages.
 */
package com.bravedor.reader.app.ui;

import android.widget.TextView;

import com.quwang.readToday.R;
import com.bravedor.reader.util.LogUtils;
import com.bravedor.reader.widget.ChapterLoadListener;

class ReaderChapterListener implements ChapterLoadListener {

    final ReaderActivity activity;

    ReaderChapterListener(ReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReload(int chapterId) {
        activity.hideLoading();
        if (activity.currentChapter == null) {
            // The chapterId argument is not used, and the activity's currentChapter decides what
            // opens.
            activity.loadChapterList();
        }

        // currentChapter is checked again after loadChapterList. If it is still null, nothing loads
        // and only an error is logged.
        if (activity.currentChapter != null) {
            activity.openChapter(activity.currentChapter);
        } else {
            LogUtils.error("Error chapter is null =================");
        }

    }

    @Override
    public void onThemeChanged(boolean success, int chapterId) {
        activity.rootContent.setBackgroundColor(activity.readerSettings.theme.backgroundColor);

        if (success) {
            // Item 2 of the setting toolbar is reset to the night icon and label.
            TextView nightButton = activity.settingToolBar.getItemView(2);
            nightButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_reader_night, 0, 0);
            nightButton.setText(R.string.action_night);

            activity.pageAdapter.notifyDataSetChanged();
        }
    }
}
