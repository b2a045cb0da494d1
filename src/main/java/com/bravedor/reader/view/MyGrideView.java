/*
 * Measures as a GridView tall enough for all its rows rather than a scrolling window, so it can
 * sit inside another scrolling list.
 */
package com.bravedor.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不滚动的网格：高度展开到全部行，用在列表里
 */
public class MyGrideView extends GridView {

    public MyGrideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A MeasureSpec keeps its mode in the top two bits, so shifting by two keeps this size
        // valid. AT_MOST with a huge size lets GridView add up every row.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
