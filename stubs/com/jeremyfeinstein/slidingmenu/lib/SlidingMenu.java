/*
 * Imitates SlidingMenu with plain frames whose content frame is moved by translationX, animated
 * over 250 ms. The mode constants keep the library's values, and the edge margin defaults to 48 dp
 * as in the library.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the SlidingMenu library: menus lie behind the content, on the left (setMenu) and on
 * the right (setSecondaryMenu); opening one slides the content aside by the behind width. Menus open
 * and close by code or by dragging (from within the margin threshold of an edge when closed, anywhere
 * on the content when open); a tap on the uncovered content closes the open menu.
 */
public class SlidingMenu extends FrameLayout {
    /** Called when the secondary menu starts to open. */
    public interface OnOpenListener {
        void onOpen();
    }

    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int LEFT_RIGHT = 2;

    private final FrameLayout menuFrame;
    private final FrameLayout secondaryFrame;
    private final FrameLayout contentFrame;
    private final int touchSlop;
    private int mode = LEFT;
    private int behindWidth;
    private int marginThreshold;
    private boolean slidingEnabled = true;
    private boolean fadeEnabled;
    private float fadeDegree;
    private OnOpenListener secondaryOpenListener;
    private float offset;
    private float target;
    private float downX;
    private float downOffset;
    private boolean dragging;
    private ValueAnimator animator;

    public SlidingMenu(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        marginThreshold = (int) (48 * getResources().getDisplayMetrics().density);
        behindWidth = getResources().getDisplayMetrics().widthPixels * 3 / 4;
        menuFrame = new FrameLayout(context);
        secondaryFrame = new FrameLayout(context);
        contentFrame = new FrameLayout(context);
        addView(menuFrame, new LayoutParams(behindWidth, LayoutParams.MATCH_PARENT, Gravity.LEFT));
        addView(secondaryFrame, new LayoutParams(behindWidth, LayoutParams.MATCH_PARENT, Gravity.RIGHT));
        addView(contentFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        applyOffset(0);
    }

    /** Puts the activity's window content above the menus. */
    public void attachToActivity(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        decor.removeView(content);
        contentFrame.addView(content);
        decor.addView(this, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenu(View view) {
        menuFrame.removeAllViews();
        menuFrame.addView(view);
    }

    public void setSecondaryMenu(View view) {
        secondaryFrame.removeAllViews();
        secondaryFrame.addView(view);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setBehindWidth(int width) {
        behindWidth = width;
        menuFrame.getLayoutParams().width = width;
        secondaryFrame.getLayoutParams().width = width;
        requestLayout();
    }

    public void setTouchmodeMarginThreshold(int threshold) {
        marginThreshold = threshold;
    }

    public void setSlidingEnabled(boolean enabled) {
        slidingEnabled = enabled;
    }

    public void setFadeEnabled(boolean enabled) {
        fadeEnabled = enabled;
        applyOffset(offset);
    }

    public void setFadeDegree(float degree) {
        fadeDegree = degree;
        applyOffset(offset);
    }

    public void setSecondaryOnOpenListner(OnOpenListener listener) {
        secondaryOpenListener = listener;
    }

    public boolean isMenuShowing() {
        return offset != 0;
    }

    public void showMenu() {
        slideTo(behindWidth);
    }

    public void showSecondaryMenu() {
        slideTo(-behindWidth);
    }

    public void showContent() {
        slideTo(0);
    }

    public void toggle() {
        if (isMenuShowing()) {
            showContent();
        } else {
            showMenu();
        }
    }

    private boolean hasMenu(int side) {
        return mode == LEFT_RIGHT || mode == side;
    }

    private void slideTo(float to) {
        if (animator != null) {
            animator.cancel();
        }
        if (to < 0 && target >= 0 && secondaryOpenListener != null) {
            secondaryOpenListener.onOpen();
        }
        target = to;
        animator = ValueAnimator.ofFloat(offset, to);
        animator.setDuration(250);
        animator.addUpdateListener(new SlideUpdateListener(this));
        animator.start();
    }

    void applyOffset(float value) {
        offset = value;
        contentFrame.setTranslationX(value);
        menuFrame.setVisibility(value > 0 ? VISIBLE : INVISIBLE);
        secondaryFrame.setVisibility(value < 0 ? VISIBLE : INVISIBLE);
        float open = behindWidth == 0 ? 0 : Math.abs(value) / behindWidth;
        float alpha = fadeEnabled ? 1 - fadeDegree * (1 - open) : 1;
        menuFrame.setAlpha(alpha);
        secondaryFrame.setAlpha(alpha);
    }

    private boolean touchesContent(float x) {
        return offset > 0 ? x >= offset : x <= getWidth() + offset;
    }

    private boolean fromEdge(float x) {
        return (hasMenu(LEFT) && x <= marginThreshold) || (hasMenu(RIGHT) && x >= getWidth() - marginThreshold);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!slidingEnabled) {
            return false;
        }
        float x = ev.getX();
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = x;
            downOffset = offset;
            dragging = false;
            // an open menu takes every touch on the content beside it
            return isMenuShowing() && touchesContent(x);
        case MotionEvent.ACTION_MOVE:
            if ((isMenuShowing() || fromEdge(downX)) && Math.abs(x - downX) > touchSlop) {
                dragging = true;
                return true;
            }
            break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = x;
            downOffset = offset;
            return slidingEnabled && (isMenuShowing() || fromEdge(x));
        case MotionEvent.ACTION_MOVE:
            if (!dragging && Math.abs(x - downX) > touchSlop) {
                dragging = true;
            }
            if (dragging) {
                float max = hasMenu(LEFT) ? behindWidth : 0;
                float min = hasMenu(RIGHT) ? -behindWidth : 0;
                applyOffset(Math.max(min, Math.min(max, downOffset + x - downX)));
            }
            return true;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (!dragging || Math.abs(offset) < behindWidth / 2f) {
                showContent();
            } else {
                slideTo(offset > 0 ? behindWidth : -behindWidth);
            }
            dragging = false;
            return true;
        }
        return false;
    }
}
