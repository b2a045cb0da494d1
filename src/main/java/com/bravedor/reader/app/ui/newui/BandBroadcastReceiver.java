/*
 * Receives a broadcast with an authorization code in its "code" extra and hands it to BandActivity
 * to exchange for a Weixin access token. A missing extra is passed on as null.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class BandBroadcastReceiver extends BroadcastReceiver {

    final BandActivity activity;

    BandBroadcastReceiver(BandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("VVVV","广播");
        activity.requestWeixinAccessToken(intent.getStringExtra("code"));
    }
}
