/*
 * Click listener on the action-bar title when hasBackButton is true; it calls onBackClick, which
 * finishes the activity by default.
 */
package com.bravedor.reader.app.ui.base;

import android.view.View;

class TitleClickListener implements View.OnClickListener {
    final BaseActivity activity;

    TitleClickListener(BaseActivity baseActivity) {
        activity = baseActivity;
    }

    public void onClick(View view) {
        activity.onBackClick();
    }
}
