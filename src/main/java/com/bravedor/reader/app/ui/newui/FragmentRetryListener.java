/*
 * Click listener set on the state view in BaseFragment.onCreateView; a retry tap calls the
 * fragment's onRetry, which subclasses may override.
 */
package com.bravedor.reader.app.ui.newui;

import android.view.View;

class FragmentRetryListener implements View.OnClickListener {
    // 子fragment
    final BaseFragment fragment;

    FragmentRetryListener(BaseFragment baseFragment) {
        fragment = baseFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onRetry();
    }
}
