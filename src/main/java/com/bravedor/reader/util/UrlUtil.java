/*
 * Extracts the last path segment of a URL.
 */
package com.bravedor.reader.util;

/**
 * 地址工具
 */
public final class UrlUtil {

    /**
     * 地址最后一段（去掉查询参数），如 http://host/a/b.apk?v=2 得到 b.apk
     */
    public static String getFileName(String url) {
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        // With no '/' the index is -1, so the whole path (minus any query) is returned.
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
