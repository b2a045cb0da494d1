/*
 * Puts the bound BookDownloadService into the manager's service field on connect and clears it on
 * disconnect.
 */
package com.bravedor.reader.download;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * 绑定下载服务后把服务交给 DownloadManager
 */
class DownloadServiceConnection implements ServiceConnection {
    final DownloadManager manager;

    DownloadServiceConnection(DownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // The cast works only if the service's onBind returns a DownloadBinder.
        manager.service = ((DownloadBinder) binder).service;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        manager.service = null;
    }
}
