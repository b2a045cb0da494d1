/*
 * AsyncTask that unpacks a finished book zip for the current user. onPreExecute sets the unzip
 * status on the main thread, doInBackground streams the entries, and onPostExecute reports success
 * or failure. Numbered entries are written straight to BookStorage chapter paths. The chapter list
 * is wrapped in a response object and stored in CacheManager under ChapterRepository's key. The
 * zip is deleted only after every entry has been read.
 */
package com.bravedor.reader.download;

import android.os.AsyncTask;

import com.bravedor.reader.app.other.App;
import com.bravedor.reader.data.cache.CacheManager;
import com.bravedor.reader.data.storage.BookStorage;
import com.bravedor.reader.repository.ChapterRepository;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 解压下载的书：zip 里的 <章节id>.json 是章节 JSON，存成当前用户的章节文件，chapters.json 是目录，其余文件不用，然后删掉 zip
 */
class SaveTask extends AsyncTask<Void, Void, Boolean> {
    final BookDownloadService service;
    private final DownloadTask task;

    SaveTask(BookDownloadService service, DownloadTask task) {
        this.service = service;
        this.task = task;
    }

    @Override
    protected void onPreExecute() {
        service.setStatus(task, DownloadStatus.unzip, "正在解压");
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        BookStorage storage = BookStorage.getInstance(service);
        // Chapters are filed under the uid current at unpack time.
        long uid = App.getUid2();
        byte[] buffer = new byte[8192];
        try {
            ZipInputStream in = new ZipInputStream(new FileInputStream(task.file));
            try {
                ZipEntry entry;
                // getNextEntry moves past the previous entry, so each inner read loop ends at the
                // end of the current entry.
                while ((entry = in.getNextEntry()) != null) {
                    String name = entry.getName();
                    if (name.equals("chapters.json")) {
                        // 目录存成 ChapterRepository 的缓存，离线时阅读器从这里取目录
                        ByteArrayOutputStream list = new ByteArrayOutputStream();
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            list.write(buffer, 0, n);
                        }
                        CacheManager.getInstance(service).put(ChapterRepository.cacheKey(task.bookId),
                                "{\"Success\":true,\"data\":" + list.toString("UTF-8") + "}");
                        continue;
                    }
                    // Only names made of digits followed by .json pass, such as 1024.json;
                    // directories and names containing a path are skipped.
                    if (!name.matches("\\d+\\.json")) {
                        continue;
                    }
                    // For 1024.json this strips the five-character suffix and gives chapter id
                    // 1024.
                    long chapterId = Long.parseLong(name.substring(0, name.length() - ".json".length()));
                    File file = storage.getChapterFile(uid, task.bookId, chapterId);
                    file.getParentFile().mkdirs();
                    OutputStream out = new FileOutputStream(file);
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                    // Each chapter file is closed before the next entry is read.
                    out.close();
                }
            } finally {
                in.close();
            }
            // Reached only when every entry has been read; after an IOException the zip is kept.
            task.file.delete();
            return true;
        } catch (IOException e) {
            // Any read or write error returns false, and onPostExecute then marks the task failed.
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        if (ok) {
            service.setStatus(task, DownloadStatus.success, "下载完成");
        } else {
            service.setStatus(task, DownloadStatus.fail, "解压失败");
        }
    }
}
