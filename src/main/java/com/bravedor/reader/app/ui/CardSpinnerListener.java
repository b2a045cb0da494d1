/*
 * Keeps the charge screen's selected payment card in step with the spinner and redraws the
 * denominations for whichever card is chosen.
 */
package com.bravedor.reader.app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.bravedor.reader.model.Card;

/**
 * 卡片选择监听
 */
class CardSpinnerListener implements AdapterView.OnItemSelectedListener {
    final ChargeActivity chargeActivity;

    CardSpinnerListener(ChargeActivity chargeActivity) {
        this.chargeActivity = chargeActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the same adapter the spinner displays, so the stored card matches
        // the visible row before the denomination list is rebuilt from it.
        Card card = chargeActivity.cardAdapter.getItem(position);
        chargeActivity.selectedCard = card;
        ChargeActivity.callShowDenominations(chargeActivity, card);
    }

    //do nothing
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
