/*
 * Click handler whose only action is to make the charge screen load its denominations.
 */
package com.bravedor.reader.app.ui;

import android.view.View;

class ChargeButtonClickListener implements View.OnClickListener {
    final ChargeActivity chargeActivity;

    ChargeButtonClickListener(ChargeActivity chargeActivity) {
        this.chargeActivity = chargeActivity;
    }

    @Override
    public void onClick(View v) {
        chargeActivity.loadDenominations();
    }
}
