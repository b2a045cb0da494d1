/*
 * loopj file-download handler for an update package; it reports to UpgradeService through that
 * class's package-visible fields and methods. onStart sets downloading and resets progress.
 * onProgress forwards only when the whole-number percentage rises. onSuccess installs the file if
 * isApkValid accepts it. onFinish clears downloading after either success or failure.
 */
package com.bravedor.reader.download;

import com.loopj.android.http.FileAsyncHttpResponseHandler;

import java.io.File;

import cz.msebera.android.httpclient.Header;

/**
 * 安装包下载：进度每增加 1% 更新一次通知，下完校验后安装，失败时提示重新下载
 */
class ApkDownloadCallback extends FileAsyncHttpResponseHandler {
    final UpgradeService service;

    ApkDownloadCallback(UpgradeService service, File file) {
        super(file);
        this.service = service;
    }

    @Override
    public void onStart() {
        service.downloading = true;
        // file is the target passed to the constructor.
        service.apkFile = file;
        service.progress = 0;
    }

    @Override
    public void onProgress(long bytesWritten, long totalSize) {
        // Integer percent: 512 of 2048 bytes gives 25, so there are at most 100 notification
        // updates.
        long percent = bytesWritten * 100 / totalSize;
        if (percent > service.progress) {
            service.progress = percent;
            // Sizes are cast to int for the notification.
            service.updateNotification((int) totalSize, (int) bytesWritten);
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, File file) {
        if (service.isApkValid(file)) {
            service.installApk(file);
        } else {
            service.showDownloadFailed();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
        service.showDownloadFailed();
    }

    @Override
    public void onFinish() {
        service.downloading = false;
    }
}
