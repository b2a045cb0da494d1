/*
 * Implemented by a component so that other code can ask it to reload its data.
 */
package com.bravedor.reader.callback;

/**
 * 需要刷新数据时调用
 */
public interface RefreshListener {

    void onRefresh();
}
