/*
 * A ViewPager that installs its own touch listener at construction. It holds the
 * PageActionListener given through setFlingListener and splits its width into three tap regions
 * for whoever reads them.
 */
package com.bravedor.reader.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 阅读翻页器：ViewPager，点击和滑动交给 PageActionListener
 */
public class PageView extends ViewPager {

    /** 屏幕的点击区域：左、中、右三分 */
    enum TouchRegion {
        LEFT, CENTER, RIGHT
    }

    PageActionListener listener;

    public PageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(new PageTouchListener(this));
    }

    public void setFlingListener(PageActionListener listener) {
        this.listener = listener;
    }

    /**
     * Splits the width into thirds. With width 900, x below 300 is LEFT, x above 600 is RIGHT, and
     * x from 300 to 600 inclusive is CENTER; y is not used.
     */
    TouchRegion getTouchRegion(float x, float y) {
        int width = getWidth();
        if (x < width / 3f) {
            return TouchRegion.LEFT;
        } else if (x > width * 2 / 3f) {
            return TouchRegion.RIGHT;
        }
        return TouchRegion.CENTER;
    }
}
