package com.bravedor.reader.api;

import android.util.Log;

import com.b.a.a.a_2;
import com.b.a.a.t;
import com.bravedor.reader.util.CommonUtils;

public final class ImageUrls {

    public static final String HOST = "http://res.novel-site.example";
    private static a_2 client = new a_2();

    public static a_2 getClient() {
        return client;
    }

    public static String getThumbUrl(String path) {
        if (CommonUtils.isEmpty(path)) return "";
        // thumbnails carry an "_s" suffix in front of the dot
        Log.i("img",HOST + path.replace(".", "_s."));
        return HOST + path.replace(".", "_s.");
    }

    public static void cancelTasks(t... tasks) {
        for (t task : tasks) {
            if (task != null && !task.a()) {
                task.a(true);
            }
        }
    }

    public static String getImageUrl(String path) {
        if (CommonUtils.isEmpty(path)) return "";
        Log.i("img",HOST + path);
        return HOST + path;
    }

}
