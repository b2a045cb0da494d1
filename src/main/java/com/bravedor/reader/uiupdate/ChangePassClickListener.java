/*
 * Submits the password change only when the activity's validateInput returns true; otherwise the
 * click does nothing.
 */
package com.bravedor.reader.uiupdate;

import android.view.View;

class ChangePassClickListener implements View.OnClickListener {

    final ChangePassActivity owner;


    ChangePassClickListener(ChangePassActivity activity) {
        super();
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        if (owner.validateInput()) {
            owner.submit();
        }
    }
}
