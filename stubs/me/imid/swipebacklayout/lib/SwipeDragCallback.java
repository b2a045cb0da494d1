/*
 * On release, any rightward velocity or a drag past a third of the width (e.g. beyond 360 of 1080
 * pixels) settles the content out; otherwise it returns to 0.
 */
package me.imid.swipebacklayout.lib;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

/** Part of the SwipeBackLayout stand-in: drags the content from the left edge and settles it. */
class SwipeDragCallback extends ViewDragHelper.Callback {
    final SwipeBackLayout layout;

    SwipeDragCallback(SwipeBackLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        return child == layout.content && layout.dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
    }

    @Override
    public int getViewHorizontalDragRange(View child) {
        return layout.getWidth();
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        return Math.max(0, Math.min(layout.getWidth(), left));
    }

    @Override
    public void onViewReleased(View child, float xvel, float yvel) {
        int width = layout.getWidth();
        int left = xvel > 0 || child.getLeft() > width / 3 ? width : 0;
        layout.dragHelper.settleCapturedViewAt(left, 0);
        layout.invalidate();
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        if (left >= layout.getWidth() && layout.listener != null) {
            layout.listener.onSwipedOut();
        }
    }
}
