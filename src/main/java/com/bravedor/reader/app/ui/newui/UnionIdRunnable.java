/*
 * Posted by UserInfoCallback through runOnUiThread, so bindWeixin runs on the main thread with the
 * parsed union id.
 */
package com.bravedor.reader.app.ui.newui;

class UnionIdRunnable implements Runnable {
    final UserInfoCallback callback;
    private final String unionId;

    UnionIdRunnable(UserInfoCallback callback, String unionId) {
        this.callback = callback;
        this.unionId = unionId;
    }

    @Override
    public void run() {
        callback.activity.bindWeixin(unionId);
    }
}
