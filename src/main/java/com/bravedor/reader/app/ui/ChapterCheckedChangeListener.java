package com.bravedor.reader.app.ui;

import android.widget.CompoundButton;

/**
* 全选
*/
class ChapterCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final DingyueMoreActivity activity;

    ChapterCheckedChangeListener(DingyueMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Passes the box's new state to selectAllChapters, so unticking clears and ticking sets.
        DingyueMoreActivity.callSelectAllChapters(activity, isChecked);
    }
}
