/*
 * Converts between JSON and objects through one shared Gson instance.
 */
package com.bravedor.reader.util;

import com.google.gson.Gson;

/**
 * JSON 与对象的转换：键名即字段名，未知的键忽略。
 * 接口返回类（如 TuiResponse extends Response<TuiData>）的 data 按父类的泛型参数解析。
 */
public final class JsonParser {

    /**
     * A single instance is reused for every call; Gson instances can be shared across threads.
     */
    private static final Gson gson = new Gson();

    public static <T> T parse(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
