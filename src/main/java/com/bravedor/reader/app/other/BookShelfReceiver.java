/*
 * Ties LocalReceiver to the book-shelf action and leaves onReceive to subclasses such as
 * HistoryReceiver, which reloads its list on each notice.
 */
package com.bravedor.reader.app.other;

import android.content.Context;

/**
 * 书架变化广播（加入、移出书架），发送用 LocalReceiver.sendAction(context, 同一 action)
 */
public abstract class BookShelfReceiver extends LocalReceiver {

	private static final String ACTION = "com.xiaoshu520.reader.ACTION_BOOKCASE";

	public BookShelfReceiver(Context context) {
		super(context);
	}

	@Override
	String getAction() {
		return ACTION;
	}
}
