/*
 * Retry handler for the network-error state; each click reloads comments starting at page 1.
 */
package com.bravedor.reader.app.ui.newui;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final BookCommentsFragment owner;

    RetryClickListener(BookCommentsFragment bookCommentsFragment) {
        this.owner = bookCommentsFragment;
    }

    @Override
    public void onClick(View v) {
        this.owner.loadFirstPage();
    }
}
