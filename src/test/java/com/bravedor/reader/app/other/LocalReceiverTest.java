package com.bravedor.reader.app.other;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalReceiverTest {

	static class CountingReceiver extends LocalReceiver {
		int received;

		CountingReceiver(Context context) {
			super(context);
		}

		@Override
		String getAction() {
			return "test.ACTION";
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			received++;
		}
	}

	@Test
	public void deliversItsActionUntilUnregistered() {
		Context context = RuntimeEnvironment.getApplication();
		CountingReceiver receiver = new CountingReceiver(context);
		LocalReceiver.sendAction(context, "test.OTHER");
		LocalReceiver.sendAction(context, "test.ACTION");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, receiver.received);

		receiver.unregister(context);
		LocalReceiver.sendBroadcast(context, new Intent("test.ACTION"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, receiver.received);
	}
}
