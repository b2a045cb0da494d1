/*
 * Hides the soft keyboard of TouShuActivity's content field when Enter is pressed and reports the
 * action as handled; any other action returns false, so default handling continues.
 */
package com.bravedor.reader.uiupdate;

import android.view.KeyEvent;
import android.widget.TextView;

import com.bravedor.reader.util.CommonUtils;

class TouShuEditorActionListener implements TextView.OnEditorActionListener {
    final TouShuActivity activity;

    TouShuEditorActionListener(TouShuActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean handled = false;
        // IME actions deliver no key event
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            CommonUtils.hideSoftInput(activity.contentEdit);
            handled = true;
        }
        return handled;
    }
}
