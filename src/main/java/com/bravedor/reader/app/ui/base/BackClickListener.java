/*
 * Click listener for the toolbar back icon; it calls BaseActivity.onBackClick, which finishes the
 * activity by default.
 */
package com.bravedor.reader.app.ui.base;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final BaseActivity activity;

    BackClickListener(BaseActivity baseActivity) {
        activity = baseActivity;
    }

    public void onClick(View view) {
        activity.onBackClick();
    }
}
