/*
 * Starts payment for the selected card when the pay button is clicked.
 */
package com.bravedor.reader.uiupdate;

import android.view.View;

class PayClickListener implements View.OnClickListener {
    final ChargeActivity3 activity;

    PayClickListener(ChargeActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view){
        // Clicks do nothing while the activity reports an empty balance.
        if (activity.isBalanceEmpty()) {
            //do nothing
        } else {
            // With no card chosen yet, reloads the card list instead of paying.
            if (activity.selectedCard == null) {
                activity.loadCards();
            } else {
                // Card key 202 goes to createOrder; any other key goes to createWxOrder.
                if (activity.selectedCard.Key == 202) {
                    activity.createOrder();
                } else
                    activity.createWxOrder();
            }
        }
    }
}
