/*
 * Ties a BaseActivity to AppExitReceiver: after the parent's onAppExit runs, it calls
 * exitActivity, which finishes the activity unless a subclass overrides it.
 */
package com.bravedor.reader.app.ui.base;

import android.content.Context;

import com.bravedor.reader.app.other.AppExitReceiver;

class ActivityExitReceiver extends AppExitReceiver {
    final BaseActivity activity;

    ActivityExitReceiver(BaseActivity baseActivity, Context context) {
        super(context);
        activity = baseActivity;
    }

    @Override
    public void onAppExit() {
        super.onAppExit();
        activity.exitActivity();
    }
}
