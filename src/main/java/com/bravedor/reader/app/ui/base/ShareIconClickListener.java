/*
 * Click listener that initToolbar sets on the share icon; it calls onShareIconClick, which does
 * nothing unless a subclass overrides it.
 */
package com.bravedor.reader.app.ui.base;

import android.view.View;

class ShareIconClickListener implements View.OnClickListener {
    final BaseActivity activity;

    ShareIconClickListener(BaseActivity baseActivity) {
        activity = baseActivity;
    }

    public void onClick(View view) {
        activity.onShareIconClick();
    }
}
