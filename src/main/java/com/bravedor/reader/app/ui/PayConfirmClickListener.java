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
        // Clicks are ignored while a payment is in progress, which prevents double submission.
        if (!chargeActivity.isProcessing()) {
            if (!chargeActivity.agreeCheckBox.isChecked()) {
                Toast.makeText(chargeActivity.activity, "请勾选用户支付协议", Toast.LENGTH_SHORT).show();
            } else if (chargeActivity.selectedCard == null){
                chargeActivity.loadDenominations();
            } else {
                // Card Key 202 goes to WeChat pay; every other card goes through startCharge.
                if (chargeActivity.selectedCard.Key ==202){
                    //微信充值
                    chargeActivity.registerExitReceiver();
                } else {
                    chargeActivity.submitCharge();
                }
            }
        }
    }
}
