/*
 * Works out the scroll direction from the first visible item and its top offset. It slides the
 * button only when the direction disagrees with its current state, so steady scrolling does not
 * restart the animation.
 */
package com.bravedor.reader.widget;

import android.view.View;
import android.widget.AbsListView;

/**
 * 比较首行的位置判断滚动方向，方向变化时移动浮动按钮
 */
class FabScrollListener implements AbsListView.OnScrollListener {
    final FloatingActionButton button;
    final AbsListView listView;
    private int lastFirst;
    private int lastTop;
    private boolean shown = true;

    FabScrollListener(FloatingActionButton button, AbsListView listView) {
        this.button = button;
        this.listView = listView;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Reads from the stored listView, not the view argument, because the events arrive through
        // the refresh list.
        View first = listView.getChildAt(0);
        int top = first == null ? 0 : first.getTop();
        // Example: same first item, top drops from -10 to -30, so content moved up and this counts
        // as scrolling down.
        boolean down = firstVisibleItem > lastFirst || (firstVisibleItem == lastFirst && top < lastTop);
        boolean up = firstVisibleItem < lastFirst || (firstVisibleItem == lastFirst && top > lastTop);
        // Hides on a down scroll while shown, shows on an up scroll while hidden, and does nothing
        // otherwise.
        if ((down && shown) || (up && !shown)) {
            shown = !shown;
            button.slide(shown);
        }
        // Saved on every event so the next comparison uses the latest position.
        lastFirst = firstVisibleItem;
        lastTop = top;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
