/*
 * Fetches a URL synchronously and returns the whole body as UTF-8 text. The URL is passed through
 * ApiClient.resolveHost before the connection opens, and the connection is always released in
 * finally, even when reading throws.
 */
package com.bravedor.reader.util;

import com.bravedor.reader.api.ApiClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 同步 GET 一个地址，返回 UTF-8 文本（在后台线程调用）
 */
public final class TextCodec {

    public static String fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(ApiClient.resolveHost(url)).openConnection();
        try {
            // Throws IOException for error responses and failed connections, and the exception
            // reaches the caller.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            // Decoding only after every byte is collected keeps multi-byte characters intact when
            // they are split across two 4096-byte reads.
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
