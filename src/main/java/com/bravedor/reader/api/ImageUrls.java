/*
 * Turns server-relative image paths into absolute URLs on the resource host, either as given or
 * pointing at the thumbnail variant. Both builders pass their result through
 * ApiClient.resolveHost. The class also keeps its own AsyncHttpClient, separate from RequestBase's
 * client.
 */
package com.bravedor.reader.api;

import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.bravedor.reader.util.CommonUtils;

public final class ImageUrls {

    public static final String HOST = "http://res.novel-site.example";
    private static AsyncHttpClient client = new AsyncHttpClient();

    public static AsyncHttpClient getClient() {
        return client;
    }

    public static String getThumbUrl(String path) {
        if (CommonUtils.isEmpty(path)) return "";
        // thumbnails carry an "_s" suffix in front of the file name's last dot
        String url = HOST + path.replaceFirst("\\.(?=[^./]*$)", "_s.");
        Log.i("img",url);
        return ApiClient.resolveHost(url);
    }

    public static void cancelTasks(RequestHandle... tasks) {
        for (RequestHandle task : tasks) {
            // Null handles and finished ones are skipped. Passing true lets a running request be
            // interrupted.
            if (task != null && !task.isFinished()) {
                task.cancel(true);
            }
        }
    }

    public static String getImageUrl(String path) {
        if (CommonUtils.isEmpty(path)) return "";
        Log.i("img",HOST + path);
        return ApiClient.resolveHost(HOST + path);
    }

}
