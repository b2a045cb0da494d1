/*
 * Click handler that holds BandActivity and sends clicks to the activity's qqLogin flow. It has no
 * other state.
 */
package com.bravedor.reader.app.ui.newui;

import android.view.View;

class BandUnbindClickListener implements View.OnClickListener {

    final BandActivity activity;

    BandUnbindClickListener(BandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Calls qqLogin only when checkNetwork() passes.
        if (activity.checkNetwork()) {
            activity.qqLogin();
        }
    }
}
