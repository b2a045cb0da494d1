package com.bravedor.reader.app.ui;

import android.content.Context;
import android.content.Intent;

import com.bravedor.reader.app.other.AccountReceiver;

class ReaderAccountReceiver extends AccountReceiver {

	final ReaderActivity activity;

    ReaderAccountReceiver(ReaderActivity readerActivity, Context context) {
        super(context);
        activity = readerActivity;
    }

	@Override
	public void onReceive(Context context, Intent intent) {
        // Every broadcast calls pageAdapter.notifyDataSetChanged(), whatever the intent, so the
        // adapter must already be set.
        activity.pageAdapter.notifyDataSetChanged();
    }
}
