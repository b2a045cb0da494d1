/*
 * Button handler for the comment screen's network-error view that reloads the first page of
 * comments.
 */
package com.bravedor.reader.app.ui;

import android.view.View;

class CommentRefreshClickListener implements View.OnClickListener {

    final CommentFragment fragment;

    CommentRefreshClickListener(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View v) {
        fragment.loadFirstPage();
    }
}
