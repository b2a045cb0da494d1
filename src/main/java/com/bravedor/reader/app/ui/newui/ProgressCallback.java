package com.bravedor.reader.app.ui.newui;

import com.bravedor.reader.auth.TextCallback;

class ProgressCallback implements TextCallback {
    final BandActivity activity;

    ProgressCallback(BandActivity bandActivity) {
        activity = bandActivity;
    }

    @Override
    public void onSuccess(String token) {
        // The QQ login starts first; the null check covers a dialog that was never created.
        activity.loginWithQqCode(token);
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onCancel() {
        activity.hideLoading();
    }
}
