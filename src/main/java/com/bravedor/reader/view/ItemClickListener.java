package com.bravedor.reader.view;

import android.view.View;

/**
 * 列表行点击，行的 tag 是该行的数据
 */
public interface ItemClickListener {

    void onItemClick(View view);
}
