/*
 * Passes clicks on the vconfirm button to DingyueMoreActivity.submitOrder. Clicks from any other
 * view id are ignored.
 */
package com.bravedor.reader.app.ui;

import android.view.View;

import com.quwang.readToday.R;

/**
* 确认.
*/
class ConfirmClickListener implements View.OnClickListener {
    final DingyueMoreActivity activity;

    ConfirmClickListener(DingyueMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vconfirm:
                activity.submitOrder();
                break;
        }
    }
}
