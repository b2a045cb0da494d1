/*
 * Click handler for the empty comment list's button: it opens AddCommentActivity, passing the book
 * id, chapter id and title held by the CommentFragment that the given TopicsCallback serves.
 */
package com.bravedor.reader.app.ui;

import android.os.Bundle;
import android.view.View;

class AddCommentClickListener implements View.OnClickListener {
    final TopicsCallback callback;

    AddCommentClickListener(TopicsCallback callback) {
        this.callback = callback;
    }

    @Override public void onClick(View v) {
        Bundle extras = new Bundle();
        extras.putLong("EXTRA_BOOK_ID", callback.fragment.bookId);
        extras.putLong("EXTRA_CHAPTER_ID", callback.fragment.chapterId);
        extras.putString("EXTRA_TITLE", callback.fragment.title);
        callback.fragment.navigateTo(AddCommentActivity.class, extras);
    }
}
