/*
 * Checks a default denomination button after layout.
 */
package com.bravedor.reader.uiupdate;

import android.widget.RadioButton;

class SelectDefaultRunnable implements Runnable {
    final ChargeActivity3 activity;
    private final boolean checked;

    SelectDefaultRunnable(ChargeActivity3 activity, boolean checked) {
        this.activity = activity;
        this.checked = checked;
    }

    @Override
    public void run() {
        int number = 2;
        if (checked) {
        }

        // Index 0 when level is 3, otherwise index 2, so the group then needs at least three
        // children. setChecked fires any checked-change listener on the group.
        final int index = activity.level == 3?0:number;
        RadioButton button = (RadioButton) activity.denominationGroup.getChildAt(index);
        button.setChecked(true);
    }
}
