/*
 * Handler for SettingActivity1. On a message whose what is 1, it hides the progress bar, shows the
 * cache count view and fills it with the current cache size text.
 */
package com.bravedor.reader.app.ui.newui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.bravedor.reader.util.CacheUtils;

class CacheSizeHandler extends Handler {

    final SettingActivity1 activity;

    CacheSizeHandler(SettingActivity1 activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.progressBar.setVisibility(View.GONE);
            activity.cacheCountView.setVisibility(View.VISIBLE);

            // Errors while reading the cache size are printed and swallowed. The view stays
            // visible with its previous text.
            try {
                activity.cacheCountView.setText(CacheUtils
                        .getCacheSizeText(activity.activity));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
