/*
 * Receives the book/download response for one book id and passes its data field, the file address,
 * to enqueue on the bound download service.
 */
package com.bravedor.reader.download;

import android.content.Context;

import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.response.StringResponse;

/**
 * book/download 返回整本书文件的地址（data），交给下载服务排队下载
 */
class DownloadUrlCallback extends JsonResponseHandler<StringResponse> {
    final DownloadManager manager;
    private final long bookId;

    DownloadUrlCallback(DownloadManager manager, Context context, Class<StringResponse> clazz, long bookId) {
        super(context, clazz);
        this.manager = manager;
        this.bookId = bookId;
    }

    @Override
    public void onResult(StringResponse response) {
        // The parent's handling runs first.
        super.onResult(response);
        // 绑定完成前服务还不可用
        if (manager.service != null) {
            // If the service is not yet bound, the address is dropped and nothing is queued, even
            // though the toast has already announced the download.
            manager.service.enqueue(bookId, response.getData());
        }
    }
}
