/*
 * Tracks connectivity broadcasts for one PermissionHelper. It calls that helper's listener with
 * the active network type only when the state goes from disconnected to connected.
 */
package com.bravedor.reader.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络从断开变为连通时通知 PermissionHelper 的监听者；注册时收到的当前状态不算变化
 */
class NetworkReceiver extends BroadcastReceiver {
    final PermissionHelper helper;
    /**
     * Starts as true so the state delivered on registration never triggers a reload. If connected,
     * nothing changes; if disconnected, the flag just drops to false.
     */
    private boolean connected = true;

    NetworkReceiver(PermissionHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        boolean now = info != null && info.isConnected();
        if (now && !connected && helper.listener != null) {
            helper.listener.onReload(info.getType());
        }
        connected = now;
    }
}
