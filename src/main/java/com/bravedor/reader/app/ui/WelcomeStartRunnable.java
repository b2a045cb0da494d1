/*
 * Runnable that calls WelcomeActivity.routeLaunchIntent when run, the same call the guide page's
 * click makes.
 */
package com.bravedor.reader.app.ui;

class WelcomeStartRunnable implements Runnable {

    final WelcomeActivity activity;

    WelcomeStartRunnable(WelcomeActivity welcomeActivity) {
        activity = welcomeActivity;
    }

        public void run() {
            activity.routeLaunchIntent();
        }
}
