/*
 * Builds one horizontal row of four white TextViews, one per label. Each carries a click listener
 * that holds the toolbar and the item's index. The bar starts invisible; show and hide toggle it.
 */
package com.bravedor.reader.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 阅读器底部工具栏：上一章、菜单、日间/夜间、评论，默认隐藏
 */
public class ReaderSettingToolBar extends LinearLayout {

    private static final String[] LABELS = {"上一章", "菜单", "日间", "评论"};

    ActionItemListener listener;

    public ReaderSettingToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.parseColor("#141414"));
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        // The loop index becomes the item's index in ToolBarItemClickListener. The same index is
        // the child position later read by getItemView, so 0 to 3 match LABELS order.
        for (int i = 0; i < LABELS.length; i++) {
            TextView item = new TextView(context);
            item.setText(LABELS[i]);
            item.setTextColor(Color.WHITE);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, padding, 0, padding);
            item.setOnClickListener(new ToolBarItemClickListener(this, i));
            // Width 0 with weight 1 gives the four items equal shares of the bar's width.
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // INVISIBLE, not GONE, so the bar keeps its layout space while hidden; hide uses the same
        // value.
        setVisibility(INVISIBLE);
    }

    public void setBarItemClickListener(ActionItemListener listener) {
        this.listener = listener;
    }

    /**
     * The index is a child position. Indices 0 to 3 are the label items added in the constructor.
     */
    public TextView getItemView(int index) {
        return (TextView) getChildAt(index);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(INVISIBLE);
    }
}
