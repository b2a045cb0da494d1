/*
 * Routes the dialog's positive button to ChargeDialog.openCharge.
 */
package com.bravedor.reader.widget;

import android.content.DialogInterface;

class ChargeDialogChargeListener implements DialogInterface.OnClickListener {
    final ChargeDialog dialog;

    ChargeDialogChargeListener(ChargeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        dialog.openCharge();
    }
}
