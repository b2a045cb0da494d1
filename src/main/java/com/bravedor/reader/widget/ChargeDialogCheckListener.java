/*
 * Maps the checked radio button in the charge dialog to a fixed index in its props list (five ids
 * to indices 0 through 4), then refreshes the dialog's price and total. For an id outside these
 * five, the previous selectedProp stays and its price is applied again.
 */
package com.bravedor.reader.widget;

import android.widget.RadioGroup;

import com.quwang.readToday.R;

class ChargeDialogCheckListener implements RadioGroup.OnCheckedChangeListener {
    final ChargeDialog2 dialog;

    ChargeDialogCheckListener(ChargeDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
        case R.id.bonbon_rb:
            dialog.selectedProp = dialog.props.get(0);
            break;
        case R.id.hongjiu_rb:
            dialog.selectedProp = dialog.props.get(1);
            break;
        case R.id.xiangshui_rb:
            dialog.selectedProp = dialog.props.get(2);
            break;
        case R.id.zuanjie_rb:
            dialog.selectedProp = dialog.props.get(3);
            break;
        case R.id.meigui_rb:
            dialog.selectedProp = dialog.props.get(4);
            break;
        default:
            break;
        }
        // Runs after every case, so updatePrice uses the chosen prop's price with the quantity
        // currently in the field.
        dialog.price = dialog.selectedProp.price;
        dialog.updatePrice();
    }
};
