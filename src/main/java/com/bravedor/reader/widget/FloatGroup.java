/*
 * Flow-wrapping RadioGroup: it keeps the single-selection behaviour and gives measuring and
 * placing to FloatLayout's shared row logic, adding spacing between buttons and rows. RadioGroup's
 * layout params extend MarginLayoutParams, so FloatLayout's casts hold.
 */
package com.bravedor.reader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * 流式排列的单选组：RadioGroup 的选择行为（加入的按钮没有 id 时由 RadioGroup 生成），按钮排成多行
 */
public class FloatGroup extends RadioGroup {

    private int horizontalPadding;
    private int verticalPadding;

    public FloatGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 同一行按钮之间的间距 */
    public void setHorizontalPadding(int padding) {
        horizontalPadding = padding;
        requestLayout();
    }

    /** 行与行之间的间距 */
    public void setVerticalPadding(int padding) {
        verticalPadding = padding;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width always takes the spec size. Height is the wrapped rows' height, clamped by the
        // spec.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(
                FloatLayout.measureRows(this, widthMeasureSpec, horizontalPadding, verticalPadding), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Places children within the group's own width, r - l.
        FloatLayout.placeRows(this, r - l, horizontalPadding, verticalPadding, true);
    }
}
