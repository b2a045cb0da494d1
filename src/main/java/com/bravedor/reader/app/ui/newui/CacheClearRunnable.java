package com.bravedor.reader.app.ui.newui;

import com.bravedor.reader.util.CacheUtils;

/**
 * Sleeps on its own thread, so it has to be run off the main thread or it would block the UI for 3
 * seconds.
 */
class CacheClearRunnable implements Runnable {

    final SettingActivity1 activity;

    CacheClearRunnable(SettingActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            CacheUtils.clearCache(activity);
            // Waits 3000 ms after clearing before measuring the cache again.
            Thread.sleep(3000);

            // The handler shows whatever size is left, so the spinner stops even when the cache
            // is not empty.
            activity.handler.sendEmptyMessage(1);
        } catch (Exception e) {

        }
    }

}
