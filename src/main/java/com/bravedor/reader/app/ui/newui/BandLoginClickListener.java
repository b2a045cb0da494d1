/*
 * Click handler for BandActivity's Weibo login button. It keeps no state of its own beyond the
 * activity and leaves all the work to it.
 */
package com.bravedor.reader.app.ui.newui;

import android.view.View;

class BandLoginClickListener implements View.OnClickListener {

    final BandActivity activity;

    BandLoginClickListener(BandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Calls weiboLogin only when checkNetwork() passes.
        if (activity.checkNetwork()) {
            activity.weiboLogin();
        }
    }
}
