/*
 * Base row holder: subclasses look up child views in their constructor with findView and fill them
 * in bind. Image loading goes through the app's ImageLoader wrapper.
 */
package com.bravedor.reader.view;

import android.view.View;
import android.widget.ImageView;

import com.bravedor.reader.util.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 列表行的视图持有者：构造时查找子视图，bind 时填充数据
 */
public abstract class BaseViewHolder<T> {

    public final View itemView;

    public BaseViewHolder(View itemView) {
        this.itemView = itemView;
    }

    /**
     * Called for every display of the row, including recycled rows, so each field must be set on
     * every call.
     */
    public abstract void bind(T data);

    /**
     * 带行号的绑定，默认只绑定数据
     */
    public void bind(int position, T data) {
        bind(data);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findView(int id) {
        // The cast is unchecked here; a wrong target type fails with ClassCastException where the
        // result is assigned.
        return (V) itemView.findViewById(id);
    }

    public void loadImage(String url, ImageView imageView) {
        ImageLoader.displayImage(url, imageView);
    }

    public void loadImage(String url, ImageView imageView, DisplayImageOptions options) {
        ImageLoader.displayImage(url, imageView, options);
    }
}
