/*
 * Maps the reader menu's item index to an action: 0 goes to the previous chapter, 1 opens the menu
 * dialog, 2 switches night mode and 3 opens comments. Any other index does nothing.
 */
package com.bravedor.reader.app.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.quwang.readToday.R;
import com.bravedor.reader.widget.ActionItemListener;

class ReaderMenuItemListener implements ActionItemListener {

    final ReaderActivity activity;

     ReaderMenuItemListener(ReaderActivity readerActivity) {
        super();
        activity = readerActivity;
    }

    @Override
    public void onItemClick(TextView textView, int index)
    {
        switch(index)
        {
        case 0:
            activity.previousChapter();
            return;

        case 1:
            activity.menuDialog.show();
            return;

        case 2:
        {
            int iconRes;
            // The result of toggleNightMode picks the label and the top icon; true gives the night
            // label with the night icon.
            if (activity.toggleNightMode())
            {
                textView.setText(R.string.action_night);
                iconRes = R.drawable.ic_reader_night;
            } else
            {
                iconRes = R.drawable.ic_reader_day;
                textView.setText(R.string.action_day);
            }
            textView.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
            // Refreshing rebuilds every page fragment in the new mode, because ReaderPagerAdapter
            // reports POSITION_NONE for each item.
            activity.pageAdapter.notifyDataSetChanged();
            return;
        }

        case 3:
        {
            // CommentsActivity receives the book id and title under these extra keys.
            Bundle bundle = new Bundle();
            bundle.putLong("EXTRA_BOOK_ID", activity.bookId);
            bundle.putString("EXTRA_TITLE", activity.bookTitle);
            activity.navigateTo(CommentsActivity.class, bundle);
            return;
        }
        }
    }
}
