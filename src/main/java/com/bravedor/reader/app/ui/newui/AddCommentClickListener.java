/*
 * Opens the add-comment screen for what the comments callback's owner currently shows. The owner's
 * book id, chapter id and title are copied into extras under fixed keys.
 */
package com.bravedor.reader.app.ui.newui;

import android.os.Bundle;
import android.view.View;

import com.bravedor.reader.app.ui.AddCommentActivity;

class AddCommentClickListener implements View.OnClickListener {
    final CommentsCallback commentPage;

    AddCommentClickListener(CommentsCallback commentPage) {
        this.commentPage = commentPage;
    }

    @Override
    public void onClick(View view) {
        Bundle extras = new Bundle();
        // Values are read from the owner at click time, so they reflect whatever the owner holds
        // when tapped.
        extras.putLong("EXTRA_BOOK_ID", commentPage.owner.bookId);
        extras.putLong("EXTRA_CHAPTER_ID", commentPage.owner.chapterId);
        extras.putString("EXTRA_TITLE", commentPage.owner.title);
        commentPage.owner.openActivityWithExtras(AddCommentActivity.class, extras);
    }
}
