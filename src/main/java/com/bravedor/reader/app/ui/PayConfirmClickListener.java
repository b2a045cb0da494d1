/*
 * Guards the pay button. Nothing happens when the user is logged out or a charge is already in
 * progress. Otherwise the agreement box must be ticked, a missing card triggers a denomination
 * reload, and a selected card goes to one of two submit paths.
 */
package com.bravedor.reader.app.ui;

import android.view.View;
import android.widget.Toast;

/**
 * 支付确定点击监听
 */
class PayConfirmClickListener implements View.OnClickListener {
    final ChargeActivity chargeActivity;

    PayConfirmClickListener(ChargeActivity chargeActivity) {
        this.chargeActivity = chargeActivity;
    }

    @Override
    public void onClick(View v) {
        // The login check runs first, so a logged-out user never sees the agreement prompt.
        if (chargeActivity.isNotLoggedIn()) return;
        if (!chargeActivity.isProcessing()) {
            if (!chargeActivity.agreeCheckBox.isChecked()) {
                Toast.makeText(chargeActivity.activity, "请勾选用户支付协议", Toast.LENGTH_SHORT).show();
            } else if (chargeActivity.selectedCard == null){
                chargeActivity.loadDenominations();
            } else {
                // Card Key 203 goes to WeChat pay; every other card (202 Alipay) goes through submitCharge.
                if (chargeActivity.selectedCard.Key ==203){
                    //微信充值
                    chargeActivity.submitWechatCharge();
                } else {
                    chargeActivity.submitCharge();
                }
            }
        }
    }
}
