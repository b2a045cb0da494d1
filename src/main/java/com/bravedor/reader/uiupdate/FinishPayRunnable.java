/*
 * Closes the charge screen after payment: hides loading, reloads the user, then returns RESULT_OK.
 */
package com.bravedor.reader.uiupdate;

class FinishPayRunnable implements Runnable {
    final ChargeActivity3 activity;

    FinishPayRunnable(ChargeActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideLoading();
        // The user is refreshed before finish so the caller sees the updated balance.
        activity.refreshUser();
        activity.setResult(ChargeActivity3.RESULT_OK);
        activity.finish();
    }
}
