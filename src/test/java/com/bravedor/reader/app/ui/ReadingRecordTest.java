package com.bravedor.reader.app.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.bravedor.reader.Accounts;
import com.bravedor.reader.AppTestBase;
import com.bravedor.reader.model.Page;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The local reading records belong to the user signed in when they are read and written. */
public class ReadingRecordTest extends AppTestBase {

	/** Opens book 3 in the reader as the user, taps to the next page `turns` times and leaves; the page it opened on. */
	private int readAs(long uid, int turns) throws Exception {
		Accounts.signIn(server.state().user(uid));
		ActivityController<ReaderActivity> c = Robolectric.buildActivity(ReaderActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ReaderActivity.class).putExtra("EXTRA_BOOK_ID", 3L)).setup();
		ReaderActivity a = c.get();
		waitFor(() -> a.pageList != null && a.pageList.get(a.pageView.getCurrentItem()) instanceof Page);
		int opened = ((Page) a.pageList.get(a.pageView.getCurrentItem())).index;
		View v = a.pageView;
		for (int i = 0; i < turns; i++) {
			long t = SystemClock.uptimeMillis();
			v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() * 0.9f, v.getHeight() / 2f, 0));
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, v.getWidth() * 0.9f, v.getHeight() / 2f, 0));
			settle();
		}
		c.pause().stop().destroy();
		return opened;
	}

	@Test
	public void readingProgressIsKeptPerUser() throws Exception {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < 40; i++) text.append("第").append(i).append("段，这一段的文字比一行要长一些。\n");
		server.state().chapter(301).text = text.toString();
		assertEquals(0, readAs(1001, 1));
		assertEquals(0, readAs(1002, 0));
		assertEquals(1, readAs(1001, 0));
	}
}
