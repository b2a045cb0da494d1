/*
 * When the network check passes, this click handler shows BandActivity's loading state first, then
 * asks WXEntryActivity to start a bind authorization.
 */
package com.bravedor.reader.app.ui.newui;

import android.view.View;

import com.bravedor.reader.wxapi.WXEntryActivity;

class BandWeixinClickListener implements View.OnClickListener {

    final BandActivity activity;

    BandWeixinClickListener(BandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.checkNetwork()) {
            activity.showLoading();
            WXEntryActivity.requestBindAuth();
        }
    }
}
