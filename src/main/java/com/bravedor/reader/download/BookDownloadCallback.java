/*
 * Forwards the lifecycle of one whole-book file download to BookDownloadService for a single
 * DownloadTask. Start and progress events set the task's status and byte counts, a failure marks
 * the task failed, and success hands the task to saveTask for the next step.
 */
package com.bravedor.reader.download;

import com.loopj.android.http.FileAsyncHttpResponseHandler;

import java.io.File;

import cz.msebera.android.httpclient.Header;

/**
 * 整本书文件的下载进度与结果，写回任务状态
 */
class BookDownloadCallback extends FileAsyncHttpResponseHandler {
    final BookDownloadService service;
    private final DownloadTask task;

    BookDownloadCallback(BookDownloadService service, File file, DownloadTask task) {
        super(file);
        this.service = service;
        this.task = task;
    }

    @Override
    public void onStart() {
        service.setStatus(task, DownloadStatus.start, "开始下载");
    }

    @Override
    public void onProgress(long bytesWritten, long totalSize) {
        // Passes the written and total byte counts, cast to int, on every progress callback,
        // without throttling.
        service.setProgressStatus(task, DownloadStatus.loading, "正在下载", (int) bytesWritten, (int) totalSize);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, File file) {
        service.saveTask(task);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
        // Covers both HTTP errors and I/O failures reported by the handler.
        service.setStatus(task, DownloadStatus.fail, "下载失败");
    }
}
