/*
 * Updates the contents list's jump button while the list scrolls. The button's tag stores which
 * direction a tap should go.
 */
package com.bravedor.reader.app.ui;

import android.widget.AbsListView;

import com.quwang.readToday.R;

class ScrollButtonListener implements AbsListView.OnScrollListener {

    final ReaderActivity activity;

    ScrollButtonListener(ReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

        // True once the visible window passes the middle. For example, first 45 plus 10 visible
        // gives 55, which is more than 100/2, so the tag is true and the label is to_top.
        boolean scrollTop = (firstVisibleItem + visibleItemCount) > (totalItemCount / 2);
        activity.sortView.setTag(scrollTop);
        activity.sortView.setText(scrollTop ? R.string.to_top : R.string.to_bottom);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }
}
