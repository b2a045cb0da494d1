/*
 * Ties LocalReceiver to the comment action. send broadcasts it with no extras, and subclasses
 * decide how to refresh in onReceive.
 */
package com.bravedor.reader.app.other;

import android.content.Context;

/**
 * 评论发表成功的广播，评论列表收到后刷新
 */
public abstract class CommentReceiver extends LocalReceiver {

	private static final String ACTION = "com.bravedor.reader.ACTION_COMMENT";

	public CommentReceiver(Context context) {
		super(context);
	}

	@Override
	String getAction() {
		return ACTION;
	}

	public static void send(Context context) {
		// Nothing identifies which comment or book changed, so receivers must reload everything.
		sendAction(context, ACTION);
	}
}
