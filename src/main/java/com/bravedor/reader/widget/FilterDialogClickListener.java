/*
 * Handles the filter dialog's confirm and reset buttons; each one reports through the dialog to
 * the callback first and dismisses afterwards, so the callback runs while the dialog is still
 * showing.
 */
package com.bravedor.reader.widget;

import android.view.View;

import com.quwang.readToday.R;

class FilterDialogClickListener implements View.OnClickListener {
    final FilterDialog dialog;

    FilterDialogClickListener(FilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.vconfirm:
            dialog.confirmFilters();
            dialog.dismiss();
            break;
        case R.id.vreset:
            dialog.resetFilters();
            dialog.dismiss();
            break;
        }
    };
};
