/*
 * Singleton that stores API JSON text under string keys in FileCache and turns it back into
 * objects with JsonParser when read. The caller chooses both the key and the target class. Nothing
 * here checks that the class matches what was stored under that key.
 */
package com.bravedor.reader.data.cache;

import android.content.Context;

import com.bravedor.reader.app.ui.newui.FileCache;
import com.bravedor.reader.util.JsonParser;

/**
 * 接口返回的 JSON 文本缓存
 */
public class CacheManager {

    private static CacheManager instance;

    private final FileCache cache;

    public static synchronized CacheManager getInstance(Context context) {
        if (instance == null) {
            // Application context, so the long-lived singleton does not hold on to a screen.
            instance = new CacheManager(FileCache.getInstance(context.getApplicationContext()));
        }
        return instance;
    }

    private CacheManager(FileCache cache) {
        this.cache = cache;
    }

    public void put(String key, String json) {
        cache.put(key, json);
    }

    /**
     * 没有缓存时为 null
     */
    public <T> T get(String key, Class<T> cls) {
        String json = cache.getAsString(key);
        return json == null ? null : JsonParser.parse(json, cls);
    }
}
