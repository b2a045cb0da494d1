/*
 * Runs in the background to tally the files already in FileCache2's directory. Each file adds its
 * size to totalSize, adds one to entryCount and records its last-modified time in entryTimes.
 */
package com.bravedor.reader.app.ui.newui;

import java.io.File;

/**
 * 后台统计缓存目录里已有的文件：数量、总大小和各自的修改时间
 */
class CacheTrimmer implements Runnable {
    final FileCache2 cache;

    CacheTrimmer(FileCache2 cache) {
        this.cache = cache;
    }

    @Override
    public void run() {
        File[] files = cache.cacheDir.listFiles();
        // listFiles returns null if the directory is missing or cannot be read, and then nothing
        // is counted.
        if (files == null) {
            return;
        }
        for (File file : files) {
            // addAndGet adds to whatever the counters already hold rather than resetting them.
            cache.totalSize.addAndGet(cache.fileSize(file));
            cache.entryCount.addAndGet(1);
            cache.entryTimes.put(file, file.lastModified());
        }
    }
}
