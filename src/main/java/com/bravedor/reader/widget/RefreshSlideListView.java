/*
 * Wraps each adapter passed to setAdapter in a new SlideExpandAdapter before handing it to the
 * parent. The wrapper tracks the single open row.
 */
package com.bravedor.reader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

/**
 * 下拉刷新列表，行可展开：点击行里的 expandable_toggle_button 展开或收起该行的 expandable 区域，
 * 同时只展开一行
 */
public class RefreshSlideListView extends RefreshListView {

    private SlideExpandAdapter expandAdapter;

    public RefreshSlideListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * adapter 须是 WrappedAdapterAware，数据变化时通知这里的包装
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        expandAdapter = new SlideExpandAdapter(adapter);
        super.setAdapter(expandAdapter);
    }

    /**
     * Must run after setAdapter, since expandAdapter is only created there. Position -1 matches no
     * row, so every expandable area is hidden.
     */
    public void closeOpenedItem() {
        expandAdapter.setOpenPosition(-1);
    }
}
