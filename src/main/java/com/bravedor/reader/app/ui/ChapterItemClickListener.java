package com.bravedor.reader.app.ui;

import android.view.View;
import android.widget.AdapterView;

/**
* 切换章节选中状态
*/
class ChapterItemClickListener implements AdapterView.OnItemClickListener {
    final DingyueMoreActivity activity;

    ChapterItemClickListener(DingyueMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Flips the tick at this row. chapterSelected needs an entry for every row position. The list
        // and confirm button are then refreshed.
        activity.chapterSelected.set(position, !activity.chapterSelected.get(position));
        activity.chapterAdapter.notifyDataSetChanged();
        activity.updateAmount();
    }
}
