/*
 * Routes clicks in the charge dialog. Add and subtract change the quantity and then refresh the
 * total. The charge text opens either the login screen or the charge screen, depending on login
 * state, and submit hands over to the dialog's own checks.
 */
package com.bravedor.reader.widget;

import android.view.View;

import com.quwang.readToday.R;
import com.bravedor.reader.util.BookOpener;

class ChargeDialogClickListener implements View.OnClickListener {
    final ChargeDialog2 dialog;

    ChargeDialogClickListener(ChargeDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vadd:
                dialog.increaseCount();
                // updatePrice reads the field again, so the total and the shortfall label match
                // the changed quantity.
                dialog.updatePrice();
                break;
            case R.id.vsub:
                dialog.decreaseCount();
                dialog.updatePrice();
                break;
            case R.id.charge_tv:
                if (!BookOpener.isLoggedIn()) {
                    BookOpener.openLogin(dialog.activity);
                } else {
                    BookOpener.openCharge(dialog.activity);
                }
                break;
            case R.id.submit_btn:
                dialog.submit();
                break;
            default:
                break;
        }
    };
}
