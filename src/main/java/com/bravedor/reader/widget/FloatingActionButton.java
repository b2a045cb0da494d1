/*
 * ImageButton that slides off the bottom as a list scrolls down and slides back as it scrolls up.
 * FabScrollListener decides the direction and calls slide.
 */
package com.bravedor.reader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;

/**
 * 浮动按钮：跟随列表滚动，向下滚时移出屏幕，向上滚时移回
 */
public class FloatingActionButton extends ImageButton {

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 通过下拉刷新列表收到滚动事件，滚动位置从 listView 读
     */
    public void attachToListView(AbsListView listView, RefreshListView refreshListView) {
        // Events come from the refresh list's listener, while positions are read from listView.
        refreshListView.setOnScrollListener(new FabScrollListener(this, listView));
    }

    final void slide(boolean visible) {
        // Height plus bottom margin moves the button fully past the bottom edge. The layout params
        // must be MarginLayoutParams.
        int distance = getHeight() + ((ViewGroup.MarginLayoutParams) getLayoutParams()).bottomMargin;
        // Zero returns the button to its laid-out place. Each change animates for 200 ms.
        animate().translationY(visible ? 0 : distance).setDuration(200);
    }
}
