/*
 * Click listener for the fragment's retry view; it calls BaseFragment.onRetry, which by default
 * shows loading again.
 */
package com.bravedor.reader.app.ui.base;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final BaseFragment fragment;

    RetryClickListener(BaseFragment baseFragment) {
        fragment = baseFragment;
    }

    public void onClick(View view) {
        fragment.onRetry();
    }
}
