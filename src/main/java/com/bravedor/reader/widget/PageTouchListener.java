/*
 * Turns raw touches on a PageView into page actions on its listener. A horizontal move of at least
 * 100 px reports an overscroll at the end or the start, and a move under 20 px counts as a tap
 * that reports previous, next or a centre tap by touch region. Only down and up events are acted
 * on.
 */
package com.bravedor.reader.widget;

import android.view.MotionEvent;
import android.view.View;

class PageTouchListener implements View.OnTouchListener {
    final PageView pageView;

    PageTouchListener(PageView pageView) {
        this.pageView = pageView;
        this.downX = 0;
        this.upX = 0;
    }

    private float downX;
    private float upX;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops parent views from intercepting the gesture, so this listener also gets the
                // up event.
                pageView.requestDisallowInterceptTouchEvent(true);
                downX = event.getX();
                break;

            case MotionEvent.ACTION_MOVE:
                break;

            case MotionEvent.ACTION_UP:
                if (pageView.listener != null) {
                    upX = event.getX();
                    // A positive value means the finger moved left: down 400 and up 250 give 150,
                    // so onOverscrollEnd runs, while down 250 and up 400 give -150, so
                    // onOverscrollStart runs. A move between 20 and 100 does nothing.
                    float offsetX = downX - upX;
                    int position = pageView.getCurrentItem();

                    if (Math.abs(offsetX) >= 100.0F) {
                        // 用户滑动屏幕
                        if (offsetX > 0) { // 往左滑动
                            pageView.listener.onOverscrollEnd(position);
                        } else if (offsetX < 0) {
                            pageView.listener.onOverscrollStart(position);
                        }
                    } else if (Math.abs(offsetX) < 20.0F) {
                        // 用户点击屏幕
                        switch (pageView.getTouchRegion(upX, event.getY())) {
                        case LEFT:
                            pageView.listener.onPrevious(position);
                            // Taps return true, consuming the event and skipping the reset below;
                            // the next down event overwrites downX anyway.
                            return true;
                        case RIGHT:
                            pageView.listener.onNext(position);
                            return true;
                        default:
                            pageView.listener.onCenterTap(position);
                            return true;
                        }
                    }
                    downX = 0;
                    upX = 0;
                }
                break;
            default:
                break;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return false;
    }

}
