/*
 * Click handler that starts BandActivity's Baidu login, but only when the activity's network check
 * passes; otherwise the click has no effect.
 */
package com.bravedor.reader.app.ui.newui;

import android.util.Log;
import android.view.View;

class BandBaiduClickListener implements View.OnClickListener {

    final BandActivity activity;

    BandBaiduClickListener(BandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        Log.v("VVVV","baidu");
        if (activity.checkNetwork()) {
            activity.baiduLogin();
        }
    }
}
