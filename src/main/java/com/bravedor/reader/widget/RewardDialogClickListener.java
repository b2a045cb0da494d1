/*
 * Forwards a click on the close button to the reward dialog's dismiss, which also broadcasts and
 * finishes the host activity; other views are ignored.
 */
package com.bravedor.reader.widget;

import android.view.View;

import com.quwang.readToday.R;

class RewardDialogClickListener implements View.OnClickListener {
    final RewardDialog dialog;

    RewardDialogClickListener(RewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.close_btn:
            dialog.dismiss();
            break;
        default:
            break;
        }
    }
};
