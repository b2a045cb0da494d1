package com.bravedor.reader.app.ui.newui;

class UnionIdRunnable implements Runnable {
    final UserInfoCallback callback;
    private final String unionId;

    UnionIdRunnable(UserInfoCallback c, String id) {
        callback = c;
        unionId = id;
    }

    @Override
    public void run() {
        // Runs on the UI thread, since UserInfoCallback posts it through runOnUiThread.
        callback.activity.bindWeixin(unionId);
    }
}
