/*
 * Lets an adapter learn which outer BaseAdapter wraps it.
 */
package com.bravedor.reader.view;

import android.widget.BaseAdapter;

/**
 * 被另一个适配器包装的适配器：数据变化时通知包装它的适配器
 */
public interface WrappedAdapterAware {

    void setWrappedAdapter(BaseAdapter adapter);
}
