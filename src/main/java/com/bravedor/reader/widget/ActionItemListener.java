/*
 * Callback for a toolbar item click, passing the item view and its index.
 */
package com.bravedor.reader.widget;

import android.widget.TextView;

/**
 * 工具栏按钮点击，index 是按钮的位置
 */
public interface ActionItemListener {

    void onItemClick(TextView item, int index);
}
