/*
 * Dismisses the rule dialog when its close image is clicked; other views are ignored.
 */
package com.bravedor.reader.widget;

import android.view.View;

import com.quwang.readToday.R;

class RuleDialogClickListener implements View.OnClickListener {
    final RuleDialog dialog;

    RuleDialogClickListener(RuleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.img_iv:
            dialog.dismiss();
            break;
        default:
            break;
        }
    }
};
