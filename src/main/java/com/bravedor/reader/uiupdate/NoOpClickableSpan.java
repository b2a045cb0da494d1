/*
 * ClickableSpan whose click does nothing and which leaves text drawing unchanged.
 */
package com.bravedor.reader.uiupdate;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class NoOpClickableSpan extends ClickableSpan {
    final ChargeActivity3 activity;

    NoOpClickableSpan(ChargeActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        // do nothing
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // remove underline
    }
}
