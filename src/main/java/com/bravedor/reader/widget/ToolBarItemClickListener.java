/*
 * Click listener for one toolbar item. It forwards the clicked view, cast to TextView, and its
 * fixed index to the toolbar's listener, and does nothing while that listener is null.
 */
package com.bravedor.reader.widget;

import android.view.View;
import android.widget.TextView;

class ToolBarItemClickListener implements View.OnClickListener {
    final ReaderSettingToolBar toolBar;
    final int index;

    ToolBarItemClickListener(ReaderSettingToolBar toolBar, int index) {
        this.toolBar = toolBar;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (toolBar.listener != null) {
            toolBar.listener.onItemClick((TextView) v, index);
        }
    }
}
