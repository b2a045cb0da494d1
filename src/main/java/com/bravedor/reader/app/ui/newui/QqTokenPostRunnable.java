/*
 * Posted from QqTokenCallback. When run, it starts BandActivity's Weixin user-info fetch with the
 * accessToken and uid already stored on the activity.
 */
package com.bravedor.reader.app.ui.newui;

class QqTokenPostRunnable implements Runnable {

    final QqTokenCallback listener;

    QqTokenPostRunnable(QqTokenCallback listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.fetchWeixinUserInfo(listener.activity.accessToken, listener.activity.uid);
    }
}
