/*
 * Forwards a click on the charge button to showChargeDialog, which sends logged-out users to login
 * first.
 */
package com.bravedor.reader.app.ui;

import android.view.View;

/**
* 显示充值界面
*/
class ChargeClickListener implements View.OnClickListener {
    final ChapterSubscribeFragment fragment;

    ChargeClickListener(ChapterSubscribeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showChargeDialog();
    }
}
