/*
 * Mutable state of one book download, shared by BookDownloadService and its callbacks.
 */
package com.bravedor.reader.download;

import com.loopj.android.http.RequestHandle;

import java.io.File;

/**
 * 一本书的下载任务，状态变化通过 EventBus 发出
 */
public class DownloadTask {
    public long bookId;
    public String url;
    public File file;
    public DownloadStatus status;
    public String message;
    /** 已下载字节数 */
    public int progress;
    /** 总字节数，开始下载前按 100 计，进度为 0% */
    public int total = 100;
    /**
     * Package-private handle of the running request.
     */
    RequestHandle requestHandle;
}
