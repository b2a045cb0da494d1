/*
 * Forwards clicks on the sign button to SignFragment.signIn, which checks the network and sends
 * the sign-in request.
 */
package com.bravedor.reader.uiupdate;

import android.view.View;

class SignButtonClickListener implements View.OnClickListener {
    final SignFragment fragment;

    SignButtonClickListener(SignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.signIn();
    }
}
