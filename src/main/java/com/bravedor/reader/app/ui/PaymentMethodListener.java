/*
 * Maps the two payment radio buttons to fixed positions in the charge screen's card list and
 * redisplays the denominations for the card picked.
 */
package com.bravedor.reader.app.ui;

import android.widget.RadioGroup;

import com.quwang.readToday.R;

/**
 * 支付方式选择监听 用于支付宝、微信之间的切换
 */
class PaymentMethodListener implements RadioGroup.OnCheckedChangeListener {
    final ChargeActivity chargeActivity;

    PaymentMethodListener(ChargeActivity chargeActivity) {
        this.chargeActivity = chargeActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id, including -1 after the group is cleared, falls through and changes
        // nothing.
        switch (checkedId) {
            // zhifubao_rb takes cards index 0 and weixin index 1, so the list must hold at least
            // two cards in that order. A null list leaves the selection unchanged.
            case R.id.zhifubao_rb:
                if (chargeActivity.cards != null) {
                    chargeActivity.selectedCard = chargeActivity.cards.get(0);
                    ChargeActivity.callShowDenominations(chargeActivity, chargeActivity.selectedCard);
                }
                break;
            case R.id.weixin:
                if (chargeActivity.cards != null) {
                    chargeActivity.selectedCard = chargeActivity.cards.get(1);
                    ChargeActivity.callShowDenominations(chargeActivity, chargeActivity.selectedCard);
                }
                break;
        }
    }
}
