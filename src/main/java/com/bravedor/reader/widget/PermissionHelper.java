/*
 * Owns a connectivity receiver for the given Context. start creates and registers a
 * NetworkReceiver, which calls back into listener; stop unregisters it. The listener may be set or
 * left null at any time.
 */
package com.bravedor.reader.widget;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * 阅读时监听网络（需要网络状态权限）：网络恢复时让监听者重新加载章节。
 * start 在 onResume、stop 在 onPause 调用。
 */
public class PermissionHelper {

    final Context context;
    ChapterLoadListener listener;
    private NetworkReceiver receiver;

    public PermissionHelper(Context context) {
        this.context = context;
    }

    public void setListener(ChapterLoadListener listener) {
        this.listener = listener;
    }

    public void start() {
        receiver = new NetworkReceiver(this);
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * The null check makes a second stop, or a stop without start, do nothing. Clearing the field
     * lets a later start register a fresh receiver.
     */
    public void stop() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
