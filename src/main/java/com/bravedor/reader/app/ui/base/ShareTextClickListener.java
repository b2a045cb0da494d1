/*
 * Click listener that initToolbar sets on the share text; it calls onShareTextClick, which does
 * nothing unless a subclass overrides it.
 */
package com.bravedor.reader.app.ui.base;

import android.view.View;

class ShareTextClickListener implements View.OnClickListener {
    final BaseActivity activity;

    ShareTextClickListener(BaseActivity baseActivity) {
        activity = baseActivity;
    }

    public void onClick(View view) {
        activity.onShareTextClick();
    }
}
