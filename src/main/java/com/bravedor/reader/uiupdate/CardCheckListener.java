/*
 * Switches the selected payment card between the first two loaded cards and redraws the
 * denominations for it.
 */
package com.bravedor.reader.uiupdate;

import android.widget.RadioGroup;

import com.quwang.readToday.R;

/**
 * 
 * 选择支付方式
 *
 */
class CardCheckListener implements RadioGroup.OnCheckedChangeListener {
    final ChargeActivity3 activity;

    CardCheckListener(ChargeActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.ivpayway:
                // When cards is non-null it must hold at least two entries for the second button.
                // When it is null, selectedCard stays as it was but is still redrawn.
                if (activity.cards != null)
                    activity.selectedCard = activity.cards.get(0);
                activity.showDenominations(activity.selectedCard);
                break;
            case R.id.ivpayway2:
                if (activity.cards != null)
                    activity.selectedCard = activity.cards.get(1);
                activity.showDenominations(activity.selectedCard);
                break;
        }
    }
}
