/*
 * Listens for the reward broadcast and hides DiscoverFragment's phone-binding entry once a reward
 * has been claimed.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bravedor.reader.app.other.JiangLiResceiver;

/**
 * 绑定手机领取奖励后，隐藏发现页的绑定手机入口
 */
class RewardReceiver extends JiangLiResceiver {
    final DiscoverFragment fragment;

    RewardReceiver(DiscoverFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent is ignored; any reward notice hides securityLayout, and this class never
        // shows it again.
        fragment.securityLayout.setVisibility(View.GONE);
    }
}
