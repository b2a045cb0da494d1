/*
 * Click handler for the Weibo login button: with no network it returns at once, otherwise it
 * starts Weibo login on the activity.
 */
package com.bravedor.reader.app.ui;

import android.view.View;

class WeiboLoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    WeiboLoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.checkNetwork()) {
            return;
        }
        activity.loginWithWeibo();
    }
}
