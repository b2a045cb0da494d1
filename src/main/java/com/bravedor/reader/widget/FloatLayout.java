/*
 * ViewGroup that lays children left to right and wraps to a new row when the next one does not
 * fit. Measuring and layout share placeRows. Measuring runs it without placing to get the height,
 * and onLayout runs it again to position children. The layout-param overrides make every child
 * carry MarginLayoutParams, which both static helpers cast to.
 */
package com.bravedor.reader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：子视图从左到右排，一行放不下时换行
 */
public class FloatLayout extends ViewGroup {

    public FloatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is always the spec size. Height comes from the wrapped rows, clamped by the spec.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize(measureRows(this, widthMeasureSpec, 0, 0), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        placeRows(this, r - l, 0, 0, true);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Any other params type is converted through the method above, so the casts below always
        // hold.
        return p instanceof MarginLayoutParams;
    }

    /**
     * 量出所有子视图，返回排成多行后的高度
     */
    static int measureRows(ViewGroup group, int widthMeasureSpec, int horizontalSpacing, int verticalSpacing) {
        int horizontalPadding = group.getPaddingLeft() + group.getPaddingRight();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // Width is limited by the parent minus padding and margins. Height is unspecified, so
            // each child takes its own height.
            child.measure(getChildMeasureSpec(widthMeasureSpec, horizontalPadding + lp.leftMargin + lp.rightMargin, lp.width),
                    getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, lp.height));
        }
        // Reusing placeRows without placing keeps the measured height and the real layout in
        // agreement.
        return placeRows(group, MeasureSpec.getSize(widthMeasureSpec), horizontalSpacing, verticalSpacing, false);
    }

    /**
     * 按行排列子视图（place 为 false 时只计算），返回总高度
     */
    static int placeRows(ViewGroup group, int width, int horizontalSpacing, int verticalSpacing, boolean place) {
        int left = group.getPaddingLeft();
        int right = width - group.getPaddingRight();
        int x = left;
        int y = group.getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // GONE children are skipped here but still measured above.
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // x > left keeps a child wider than the row from wrapping before anything sits on that
            // row. It gets its own row instead. Example: width 300, spacing 10, three children of
            // 120 sit at x 0 and 130, and the third (260 + 120 > 300) wraps.
            if (x + w > right && x > left) {
                x = left;
                y += rowHeight + verticalSpacing;
                rowHeight = 0;
            }
            if (place) {
                child.layout(x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + child.getMeasuredWidth(),
                        y + lp.topMargin + child.getMeasuredHeight());
            }
            // Spacing is added after every child. The wrap test uses x before the next child's
            // width, so the trailing gap never adds height.
            x += w + horizontalSpacing;
            rowHeight = Math.max(rowHeight, h);
        }
        // With no visible children this is top plus bottom padding.
        return y + rowHeight + group.getPaddingBottom();
    }
}
