/*
 * Binder that carries the BookDownloadService instance, so in-process clients can call it
 * directly.
 */
package com.bravedor.reader.download;

import android.os.Binder;

/**
 * 绑定 BookDownloadService 时返回，用来取得服务
 */
class DownloadBinder extends Binder {
    final BookDownloadService service;

    DownloadBinder(BookDownloadService service) {
        this.service = service;
    }
}
