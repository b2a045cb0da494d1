package com.bravedor.reader.uiupdate;

import android.view.View;

class ChangePassClickListener implements View.OnClickListener {

    final ChangePassActivity owner;


    ChangePassClickListener(ChangePassActivity context) {
        super();
        this.owner = context;
    }

    @Override
    public void onClick(View v) {
        // Submits only when the input check passes; otherwise nothing is sent.
        if (owner.validateInput()) {
            owner.submit();
        }
    }
}
