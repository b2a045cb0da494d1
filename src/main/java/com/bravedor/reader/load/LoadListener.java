/*
 * Two-step callback for an async load: onStart is called first, then onLoaded with the result or
 * null.
 */
package com.bravedor.reader.load;

/**
 * 数据加载的回调
 */
public interface LoadListener<T> {

    void onStart();

    /**
     * 加载失败时为 null
     */
    void onLoaded(T result);
}
