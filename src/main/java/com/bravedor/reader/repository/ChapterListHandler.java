/*
 * Response handler for one catalogue request, bound to one book and one listener. A reply parsed
 * with Success true is stored as raw text under ChapterRepository.cacheKey, and loadCached later
 * parses that same text back into a ChaptersResponse. Results are written into the repository's
 * shared chapters field before the listener is told, error replies reach the listener as null, and
 * transport failures fall back to the cache.
 */
package com.bravedor.reader.repository;

import android.content.Context;

import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.data.cache.CacheManager;
import com.bravedor.reader.load.LoadListener;
import com.bravedor.reader.model.BookChapter;
import com.bravedor.reader.response.ChaptersResponse;

import java.util.List;

import cz.msebera.android.httpclient.Header;

/**
 * 目录请求的返回：成功时缓存目录，网络失败时改用缓存
 */
class ChapterListHandler extends JsonResponseHandler<ChaptersResponse> {

    /**
     * Gives access to the repository's package-private chapters field, its context and loadCached.
     */
    final ChapterRepository repository;
    private final long bookId;
    private final LoadListener<List<BookChapter>> listener;

    ChapterListHandler(ChapterRepository repository, Context context, Class<ChaptersResponse> cls, long bookId,
                       LoadListener<List<BookChapter>> listener) {
        super(context, cls);
        this.repository = repository;
        this.bookId = bookId;
        this.listener = listener;
    }

    @Override
    public void onStart() {
        listener.onStart();
    }

    @Override
    public void onParsed(int statusCode, Header[] headers, String content, ChaptersResponse response) {
        // Only a reply with Success true is written, so an error reply does not replace the cached
        // catalogue here.
        if (response != null && response.getResult()) {
            CacheManager.getInstance(repository.context).put(ChapterRepository.cacheKey(bookId), content);
        }
    }

    @Override
    public void onResult(ChaptersResponse response) {
        super.onResult(response);
        // Stored before notifying, so a listener that calls getChapters or getChapter sees the new
        // list.
        repository.chapters = response.getData();
        listener.onLoaded(repository.chapters);
    }

    @Override
    public void onError(ChaptersResponse response) {
        super.onError(response);
        listener.onLoaded(null);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
        // On a network failure the listener gets the cached list instead, or null when nothing was
        // cached.
        repository.loadCached(bookId, listener);
    }
}
