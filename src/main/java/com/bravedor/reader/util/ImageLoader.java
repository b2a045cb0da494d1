/*
 * Thin static wrapper around Universal-Image-Loader. init sets up the library's singleton with the
 * shared display options, and both displayImage methods delegate to that singleton, so init has to
 * run first.
 */
package com.bravedor.reader.util;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.quwang.readToday.R;

/**
 * 图片加载，交给 Universal-Image-Loader：默认内存与磁盘缓存，加载中、无地址、失败时显示 empty_photo
 */
public final class ImageLoader {

    public static void init(Context context) {
        // These options become the defaults, so the two-argument displayImage gets the placeholder
        // and caching behaviour.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.empty_photo)
                .showImageForEmptyUri(R.drawable.empty_photo)
                .showImageOnFail(R.drawable.empty_photo)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(
                new ImageLoaderConfiguration.Builder(context).defaultDisplayImageOptions(options).build());
    }

    public static void displayImage(String url, ImageView view) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, view);
    }

    /**
     * The given options are used for this one call instead of the defaults set in init.
     */
    public static void displayImage(String url, ImageView view, DisplayImageOptions options) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, view, options);
    }
}
