/*
 * Maps book, user and chapter ids to files under the app's private files directory, and reads and
 * writes chapter JSON there. The layout is books/<bookId>/<uid>/<chapterId>. getChapterFile builds
 * the path, save writes the raw JSON and readChapter parses it back into a BookChapter. SaveTask
 * writes chapters into the same paths, so both must agree on this layout.
 */
package com.bravedor.reader.data.storage;

import android.content.Context;

import com.bravedor.reader.model.BookChapter;
import com.bravedor.reader.util.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 书籍文件：每本书一个目录，章节按用户保存为 JSON（VIP 章节内容仍为密文）
 */
public class BookStorage {

    private static BookStorage instance;

    private final File root;

    public static synchronized BookStorage getInstance(Context context) {
        if (instance == null) {
            instance = new BookStorage(new File(context.getApplicationContext().getFilesDir(), "books"));
        }
        return instance;
    }

    private BookStorage(File root) {
        this.root = root;
    }

    public File getBookDir(long bookId) {
        File dir = new File(root, String.valueOf(bookId));
        // Creates the directory as a side effect, even when the caller only looks up a file that
        // turns out not to exist; the result of mkdirs is ignored.
        dir.mkdirs();
        return dir;
    }

    /**
     * 书籍目录/uid/章节id
     */
    public File getChapterFile(long uid, long bookId, long chapterId) {
        // Does not create the uid directory; save and SaveTask create it themselves.
        return new File(new File(getBookDir(bookId), String.valueOf(uid)), String.valueOf(chapterId));
    }

    /**
     * 本地没有时为 null
     */
    public BookChapter readChapter(long uid, long bookId, long chapterId) throws IOException {
        File file = getChapterFile(uid, bookId, chapterId);
        if (!file.exists()) {
            return null;
        }
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // Reads the whole file into memory in 8 KB chunks before parsing.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoded as UTF-8, matching the encoding that save uses.
            return JsonParser.parse(out.toString("UTF-8"), BookChapter.class);
        } finally {
            in.close();
        }
    }

    public void save(String json, long uid, long bookId, long chapterId) throws IOException {
        File file = getChapterFile(uid, bookId, chapterId);
        // Creates books/<bookId>/<uid> first; without it, opening the stream fails for a user who
        // has no chapters saved yet.
        file.getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(file);
        try {
            // Overwrites any earlier copy of the chapter.
            out.write(json.getBytes("UTF-8"));
        } finally {
            out.close();
        }
    }
}
