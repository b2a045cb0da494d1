/*
 * Stages of a task; SaveTask adds unzip between downloading and success.
 */
package com.bravedor.reader.download;

/**
 * 下载任务状态
 */
public enum DownloadStatus {
    wait, start, loading, unzip, fail, success
}
