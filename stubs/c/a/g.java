package c.a;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import c.a.b.e;

/**
 * Stand-in for xUtils3's x: app() and a plain HTTP GET (x.http().get) that runs on a background
 * thread and calls the CommonCallback on the main thread: a(text) or a(error, false), then a().
 */
public class g {
    static Application app;

    public static Application b() {
        return app;
    }

    public static void get(final String url, final e<String> callback) {
        new Thread(() -> {
            final String text;
            try {
                text = fetch(url);
            } catch (Throwable t) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    callback.a(t, false);
                    callback.a();
                });
                return;
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    callback.a(text);
                } catch (Throwable t) {
                    callback.a(t, true);
                }
                callback.a();
            });
        }).start();
    }

    private static String fetch(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (conn.getResponseCode() >= 400) {
                throw new IOException("HTTP " + conn.getResponseCode() + " " + url);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            InputStream in = conn.getInputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
