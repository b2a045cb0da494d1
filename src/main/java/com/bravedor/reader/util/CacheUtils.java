/*
 * Measures and empties the internal and external cache directories, walking each tree recursively.
 * Any entry named ACache, at any depth, is skipped by both the size walk and the delete walk, so
 * its contents survive clearing and do not count toward the size shown.
 */
package com.bravedor.reader.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 缓存目录（内部与外部 cache，含图片缓存）的大小与清理
 */
public final class CacheUtils {

    /** newui/FileCache 的目录（cache/ACache）存着账号类型等，清理时保留，也不计入大小 */
    private static final String FILE_CACHE_DIR = "ACache";

    public static void clearCache(Context context) {
        delete(context.getCacheDir());
        delete(context.getExternalCacheDir());
    }

    /** 如 0B、12.5KB、3.2MB */
    public static String getCacheSizeText(Context context) {
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        // Thresholds use binary units: 512 gives 512B, 12800 gives 12.5KB and 3355443 gives 3.2MB.
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            return String.format(Locale.CHINA, "%.1fKB", size / 1024f);
        }
        return String.format(Locale.CHINA, "%.1fMB", size / (1024f * 1024f));
    }

    private static long sizeOf(File file) {
        if (file == null) {
            return 0;
        }
        File[] children = file.listFiles();
        // listFiles returns null for a plain file, so its length is counted; a directory that
        // cannot be listed also lands here.
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            if (!child.getName().equals(FILE_CACHE_DIR)) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /** 只删目录里的内容，目录本身保留 */
    private static void delete(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.getName().equals(FILE_CACHE_DIR)) {
                continue;
            }
            // Children are emptied first because File.delete fails on a non-empty directory.
            delete(child);
            child.delete();
        }
    }
}
