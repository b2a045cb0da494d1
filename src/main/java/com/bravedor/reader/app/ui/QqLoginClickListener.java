/*
 * Click handler for the QQ login button: with no network it returns at once, otherwise it starts
 * QQ login on the activity.
 */
package com.bravedor.reader.app.ui;

import android.view.View;

class QqLoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    QqLoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!this.activity.checkNetwork()) {
            return;
        }
        activity.loginWithQq();
    }
}
