/*
 * Opens a dialog titled as the recharge user agreement and loads the agreement page into it each
 * time the agreement link is clicked.
 */
package com.bravedor.reader.app.ui;

import android.view.View;

import com.bravedor.reader.widget.RuleDialog;

/**
 * 用户协议点击监听
 */
class AgreementClickListener implements View.OnClickListener {
    final ChargeActivity chargeActivity;

    AgreementClickListener(ChargeActivity chargeActivity) {
        this.chargeActivity = chargeActivity;
    }

    @Override
    public void onClick(View v) {
        // A new dialog is built on every click, with the charge screen's activity as its context.
        RuleDialog ruleDialog = new RuleDialog(chargeActivity.activity);
        ruleDialog.setTitleText("用户充值协议");
        ruleDialog.loadUrl("http://sdk.reader.example/page/pay.html");
        ruleDialog.show();
    }
}
