/*
 * Process-wide holder of the catalogue for the book being read. loadChapterList clears the list
 * and hands a ChapterListHandler to BookApi; that handler fills chapters from the reply or, after
 * a network failure, through loadCached, which parses the text stored under cacheKey. getChapters
 * and getChapter read whatever was stored last, so both see null while a request is pending.
 */
package com.bravedor.reader.repository;

import android.content.Context;

import com.bravedor.reader.api.BookApi;
import com.bravedor.reader.data.cache.CacheManager;
import com.bravedor.reader.load.LoadListener;
import com.bravedor.reader.model.BookChapter;
import com.bravedor.reader.response.ChaptersResponse;

import java.util.List;

/**
 * 当前书籍的目录：从网络加载，无网络时用上次缓存的目录
 */
public class ChapterRepository {

    /**
     * Created lazily inside the synchronized getInstance, so concurrent first calls share one
     * object.
     */
    private static ChapterRepository instance;

    final Context context;

    List<BookChapter> chapters;

    public static synchronized ChapterRepository getInstance(Context context) {
        if (instance == null) {
            // The application context is kept so that the singleton does not hold on to an
            // activity.
            instance = new ChapterRepository(context.getApplicationContext());
        }
        return instance;
    }

    private ChapterRepository(Context context) {
        this.context = context;
    }

    public void loadChapterList(long bookId, LoadListener<List<BookChapter>> listener) {
        // Cleared first so that lookups made during the request cannot return the previous book's
        // chapters.
        chapters = null;
        BookApi.getInstance(context).getChapters(bookId,
                new ChapterListHandler(this, context, ChaptersResponse.class, bookId, listener));
    }

    public List<BookChapter> getChapters() {
        return chapters;
    }

    /**
     * 目录中没有时为 null
     */
    public BookChapter getChapter(long cid) {
        if (chapters != null) {
            // Linear scan by id; if ids repeat, the first match wins.
            for (BookChapter chapter : chapters) {
                if (chapter.id == cid) {
                    return chapter;
                }
            }
        }
        return null;
    }

    public static String cacheKey(long bookId) {
        // Book 42 gives CHAPTERS_42; the handler writes this key and loadCached reads it.
        return "CHAPTERS_" + bookId;
    }

    /**
     * 读缓存的目录并交给 listener
     */
    void loadCached(long bookId, LoadListener<List<BookChapter>> listener) {
        ChaptersResponse cached = CacheManager.getInstance(context).get(cacheKey(bookId), ChaptersResponse.class);
        chapters = cached == null ? null : cached.getData();
        listener.onLoaded(chapters);
    }
}
