package com.bravedor.reader.app.ui;

import android.content.Context;
import android.util.Log;

import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.data.user.UserManager;
import com.bravedor.reader.db.User;
import com.bravedor.reader.model.BookChapter;
import com.bravedor.reader.model.ChapterContent;
import com.bravedor.reader.response.ChapterContentResponse;
import com.bravedor.reader.response.base.Message;
import com.bravedor.reader.response.base.Response;
import com.bravedor.reader.util.CommonUtils;
import com.bravedor.reader.util.CryptoUtils;
import com.bravedor.reader.util.JsonParser;
import com.bravedor.reader.util.LogUtils;

import java.io.IOException;
import java.util.List;

import cz.msebera.android.httpclient.Header;

/**
 * Handles a chapter content answer. It syncs the user's balances, stores the returned chapters,
 * decrypts VIP text and shows the requested chapter.
 */
class ChapterContentCallback extends JsonResponseHandler {

    final ReaderActivity activity;

    private final BookChapter chapter;
    private final long chapterId;

    ChapterContentCallback(ReaderActivity activity, Context context, Class cls, BookChapter chapter, long chapterId) {
        super(context, cls);
        this.activity = activity;
        this.chapter = chapter;
        this.chapterId = chapterId;
    }

    public void onChapterContent(int statusCode, Header[] headers, String rawResponse, ChapterContentResponse result) {
        super.onParsed(statusCode, headers, rawResponse, result);
        if (result != null && result.getResult()) {
            ChapterContent content = result.getData();

            Log.i("VVVV", "" + content);

            if (content != null) {
                User user = App.getCurrentUser();
                // A user with uid 0 is used as is. Others are reloaded through UserManager, with
                // App.getCurrentUser() as the fallback when that lookup gives null.
                if (user.getUid() != 0) {
                    user = UserManager.getUser(user.getUid());
                }

                // 重新获取失败
                if (user == null) {
                    user = App.getCurrentUser();
                }

                // Balances change only for users with uid above 0, and only when the value
                // differs.
                if (user.getUid() > 0 && content.vipMoney != user.getVipMoney()) {
                    user.setVipMoney(content.vipMoney);
                }

                // Diamonds are updated only when the user already holds a non-null value.
                if (user.getUid() > 0 && user.getDiamonds() != null && content.Diamonds != user.getDiamonds()) {
                    user.setDiamonds(content.Diamonds);
                }

                List<BookChapter> chapters = content.chapter;
                if (!CommonUtils.isEmpty(chapters)) {
                    long t1 = System.currentTimeMillis();

                    try {
                        // Every returned chapter that has text is stored by user id, book id and
                        // chapter id. An IOException ends the remaining saves, but the display
                        // below still runs.
                        for (BookChapter c : chapters) {
                            if (!CommonUtils.isEmpty((CharSequence) c.Contents)) {
                                activity.chapterStore.save(JsonParser.toJson(c), activity.getCurrentUid(), activity.bookId, c.id);
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    LogUtils.debug("save time: " + (System.currentTimeMillis() - t1));
                    // The first returned chapter is the one shown. Its price is copied onto the
                    // requested chapter only when that chapter is VIP.
                    BookChapter ch = chapters.get(0);
                    if (chapter.isVip) {
                        chapter.chapterMoney = ch.chapterMoney;
                    }

                    String data = ch.Contents;
                    // Empty text goes to saveChapterPosition with 2000 when the user id is 0 or less, and
                    // with 5000 otherwise.
                    if (CommonUtils.isEmpty((CharSequence) data)) {// get content empty
                        if (activity.getCurrentUid() <= 0) {
                            activity.saveChapterPosition(chapter, 2000);
                        } else {
                            activity.saveChapterPosition(chapter, 5000);
                        }
                    } else {
                        if (chapter.isVip) {
                            // VIP text is decrypted with that chapter's vipKey. A null result
                            // caches nothing and shows the retry page below.
                            data = CryptoUtils.decrypt(ch.vipKey, data);
                        }

                        if (data != null) {
                            // The text is cached under the requested chapterId, not under the
                            // returned chapter's id.
                            activity.chapterPositions.remove(chapterId);
                            activity.contentCache.put(chapterId, data);
                            activity.openChapter(chapter);
                        } else {
                            activity.saveChapterPosition(chapter, 0);
                        }
                    }
                } else {
                    activity.saveChapterPosition(chapter, 0);
                }
            } else {
                activity.saveChapterPosition(chapter, 0);
            }
        } else {
            // A null or unsuccessful result goes to saveChapterPosition with 0, as does a successful
            // result with no content, no chapters or VIP text that fails to decrypt.
            activity.saveChapterPosition(chapter, 0);
        }
    }

    @Override
    public void onParsed(int statusCode, Header[] headers, String rawResponse, Response result) {
        onChapterContent(statusCode, headers, rawResponse, (ChapterContentResponse) result);
    }

    public void logResponseMessage(ChapterContentResponse result) {
        Message msg = result.getMessage();
        if (msg != null) {
            int code = msg.Code;
        }
    }

    @Override
    public void onError(Response result) {
        logResponseMessage((ChapterContentResponse) result);
    }

    @Override
    public void onRawFailure(int statusCode, Header[] headers, byte[] rawResponse, Throwable throwable) {
        super.onRawFailure(statusCode, headers, rawResponse, throwable);
        // A transport failure passes the HTTP status code to saveChapterPosition.
        activity.saveChapterPosition(chapter, statusCode);
    }

    @Override
    public void onStart() {
        // Neither method calls the superclass. Both only show or hide the reader's loading view.
        activity.showLoading();
    }

    @Override
    public void onFinish() {
        activity.hideLoading();
    }
}
