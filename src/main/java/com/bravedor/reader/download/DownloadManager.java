/*
 * Per-screen handle on BookDownloadService. The constructor starts and binds the service; the
 * connection fills the service field once binding completes, and both getTask and the download
 * callback check that field for null. download asks BookApi for the book's file address, and
 * DownloadUrlCallback queues it. release must be called to unbind.
 */
package com.bravedor.reader.download;

import android.content.Context;
import android.content.Intent;

import com.bravedor.reader.api.BookApi;
import com.bravedor.reader.response.StringResponse;
import com.bravedor.reader.util.CommonUtils;

/**
 * 整本书下载的入口：启动并绑定 BookDownloadService，向服务器取下载地址后加入下载队列
 */
public class DownloadManager {
    private final Context context;
    private final DownloadServiceConnection connection = new DownloadServiceConnection(this);
    /**
     * Null until binding completes and again after a disconnect.
     */
    BookDownloadService service;

    public DownloadManager(Context context) {
        this.context = context;
        Intent intent = new Intent(context, BookDownloadService.class);
        // 先启动再绑定，界面解绑后下载仍继续
        context.startService(intent);
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    /** 服务未绑定或没有这本书的任务时为 null */
    public DownloadTask getTask(long bookId) {
        return service == null ? null : service.getTask(bookId);
    }

    public void download(String title, long bookId) {
        CommonUtils.showToast(context, "《" + title + "》加入下载");
        BookApi.getInstance(context).getDownload(bookId,
                new DownloadUrlCallback(this, context, StringResponse.class, bookId));
    }

    public void release() {
        // Only unbinds; the started service keeps running.
        context.unbindService(connection);
    }
}
