/*
 * Installs a process-wide handler for uncaught exceptions that writes the thread name and stack
 * trace to a timestamped file under the app's files directory. It then hands the exception on to
 * whatever handler was installed before. The single instance is created lazily, and init must run
 * for anything to be recorded.
 */
package com.bravedor.reader.util;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 未捕获异常：先把堆栈写到 files/crash/crash-时间.log，再交给原来的处理器
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {

    /**
     * Created on the first getInstance call; it holds only the application context.
     */
    private static CrashReporter instance;

    private final Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    public static synchronized CrashReporter getInstance(Context context) {
        if (instance == null) {
            instance = new CrashReporter(context.getApplicationContext());
        }
        return instance;
    }

    private CrashReporter(Context context) {
        this.context = context;
    }

    public void init() {
        // The previous handler is saved before this one is installed, so uncaughtException can
        // pass the crash along instead of swallowing it.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        File dir = new File(context.getFilesDir(), "crash");
        // Creates the crash directory on the first crash; if it already exists nothing changes.
        dir.mkdirs();
        // Second-level timestamp, for example crash-20240101-093015.log.
        String time = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA).format(new Date());
        try {
            PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "crash-" + time + ".log")));
            writer.println(thread.getName());
            ex.printStackTrace(writer);
            writer.close();
        } catch (IOException e) {
            // A failed write is only logged, so the previous handler below still runs.
            LogUtils.error("crash log: " + e);
        }
        // With no previous handler the method just returns after writing the log.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
