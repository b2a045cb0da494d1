/*
 * Dialog button listener that closes the activity's stored dialog.
 */
package com.bravedor.reader.uiupdate;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final ChangePassWordActivity activity;

    CancelDialogListener(ChangePassWordActivity activity) {
        this.activity = activity;
    }

    // 取消弹窗
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismisses activity.dialog, not the dialog argument.
        activity.dialog.dismiss();
    }
}
