/*
 * Caches strings as one file per key under a cache directory. Instances are kept in a static map
 * keyed by directory path and process id. FileCache2 receives the size and count limits, maps keys
 * to files and is told of each written file. Reads pass the text through CacheDateUtils, which
 * decides expiry and extracts the value. Expired entries are deleted on read.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FileCache {
    /**
     * Static, so instances are shared by all callers for the life of the process.
     */
    private static Map<String, FileCache> instanceMap = new HashMap<>();
    private FileCache2 cache;

    public static FileCache getInstance(Context context) {
        return getInstance(context, "ACache");
    }

    /**
     * Places the cache in a subdirectory of context.getCacheDir(); the one-argument overload uses
     * "ACache".
     */
    public static FileCache getInstance(Context context, String cacheName) {
        File cacheDir = new File(context.getCacheDir(), cacheName);
        //DEFAULT_MAX_SIZE：50mb
        //DEFAULT_MAX_COUNT：int最大值2147483647
        return FileCache.getInstance(cacheDir, 50000000, Integer.MAX_VALUE);
    }

    public static FileCache getInstance(File cacheDir, long maxSize, int maxCount) {
        FileCache manager = instanceMap.get((cacheDir.getAbsoluteFile() + getProcessKey()));
        if (manager == null) {
            manager = new FileCache(cacheDir, maxSize, maxCount);
            instanceMap.put(cacheDir.getAbsolutePath() + getProcessKey(), manager);
        }
        return manager;
    }

    private static String getProcessKey() {
        return "_" + android.os.Process.myPid();
    }

    private FileCache(File cacheDir, long maxSize, int maxCount) {
        // An existing directory is reused; one that is missing and cannot be created throws a
        // RuntimeException.
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            throw new RuntimeException("can't make dirs in "
                    + cacheDir.getAbsolutePath());
        }
        cache = new FileCache2(this, cacheDir, maxSize, maxCount);
    }

    public String getAsString(String key) {
        File file = cache.keyToFile(key);
        if (file.exists()) {
            BufferedReader in = null;
            try {
                in = new BufferedReader(new FileReader(file));
                // Lines are joined without separators, so line breaks in a stored value are lost;
                // "a\nb" reads back as "ab".
                String readString = "";
                String currentLine;
                while ((currentLine = in.readLine()) != null) {
                    readString += currentLine;
                }

                // An unexpired entry returns its value. An expired one falls through past the
                // finally block, which removes the file and returns null.
                if (!CacheDateUtils.isExpired(readString)) {
                    return CacheDateUtils.getValue(readString);
                }

            } catch (IOException e) {
                e.printStackTrace();
                // A read error returns null without deleting the file.
                return null;
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // expired entry
            remove(key);
        }
        return null;
    }

    public void put(String key, String value) {
        File file = cache.keyToFile(key);
        BufferedWriter out = null;
        try {
            // FileWriter overwrites any earlier file for the key. A failed write is only logged,
            // and addEntry still runs afterwards.
            out = new BufferedWriter(new FileWriter(file), 1024);
            out.write(value);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        cache.addEntry(file);
    }

    public boolean remove(String key) {
        return cache.deleteKey(key);
    }
}
