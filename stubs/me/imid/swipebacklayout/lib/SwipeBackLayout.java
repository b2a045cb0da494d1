package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the SwipeBackLayout library: it takes the activity's window content; dragging the
 * content from the left edge slides it right, and released past a third of the width (or flung
 * right) it slides out and the swipe listener is told, otherwise it slides back.
 */
public class SwipeBackLayout extends FrameLayout {
    /** Told when the content has been swiped out of the screen. */
    public interface SwipeListener {
        void onSwipedOut();
    }

    final ViewDragHelper dragHelper;
    View content;
    SwipeListener listener;

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new SwipeDragCallback(this));
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
        dragHelper.setMinVelocity(400 * getResources().getDisplayMetrics().density);
    }

    public void addSwipeListener(SwipeListener listener) {
        this.listener = listener;
    }

    /** Moves the window content into this layout, keeping the window background on it. */
    public void attachToActivity(Activity activity) {
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[] {android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        content = decor.getChildAt(0);
        content.setBackgroundResource(background);
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        dragHelper.processTouchEvent(ev);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }
}
