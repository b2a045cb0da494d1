/*
 * Ties LocalReceiver to the reward action. Subclasses such as RewardReceiver react in onReceive,
 * and the broadcast carries no data.
 */
package com.bravedor.reader.app.other;

import android.content.Context;

/**
 * 领取奖励（书币）的广播，发送用 LocalReceiver.sendAction(context, 同一 action)
 */
public abstract class JiangLiResceiver extends LocalReceiver {

	private static final String ACTION = "com.xiaoshu520.reader.JiangLi";

	public JiangLiResceiver(Context context) {
		super(context);
	}

	@Override
	String getAction() {
		return ACTION;
	}
}
