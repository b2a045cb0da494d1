/*
 * Click listener that the BaseLayout constructor sets on its state view; a retry tap calls the
 * layout's onRetry.
 */
package com.bravedor.reader.app.ui.newui;

import android.view.View;

class BaseLayoutRetryListener implements View.OnClickListener {
    final BaseLayout layout;

    BaseLayoutRetryListener(BaseLayout baseLayout) {
        layout = baseLayout;
    }

    @Override
    public void onClick(View view) {
        layout.onRetry();
    }
}
