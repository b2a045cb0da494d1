/*
 * Every broadcast this receiver gets makes the owning comments fragment reload from page 1. The
 * fragment unregisters it in onDestroy.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Context;
import android.content.Intent;

import com.bravedor.reader.app.other.CommentReceiver;

class CommentUpdateReceiver extends CommentReceiver {
	final BookCommentsFragment	owner;

	CommentUpdateReceiver(BookCommentsFragment bookCommentsFragment, Context ctx) {
		super(ctx);
		owner = bookCommentsFragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		owner.loadFirstPage();
	}
}
