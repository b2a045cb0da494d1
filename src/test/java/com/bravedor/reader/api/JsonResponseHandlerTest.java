/*
 * Two reply rules. A login answered with plain text instead of JSON shows a parse-failure toast
 * and leaves the user signed out. A signed-in user opening book 3 in the reader gets pages with no
 * toast at all.
 */
package com.bravedor.reader.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.bravedor.reader.Accounts;
import com.bravedor.reader.AppTestBase;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.app.ui.LoginActivity;
import com.bravedor.reader.app.ui.ReaderActivity;
import com.quwang.readToday.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The reply envelope's rules not shown by the screens' own tests: an unreadable reply, the quiet 1008. */
public class JsonResponseHandlerTest extends AppTestBase {

	@Test
	public void anUnreadableReplyIsToldAndNotTakenAsALogin() throws Exception {
		server.state().pages.put("/16/member/Login", "系统维护中"); // a gateway's HTML page instead of JSON
		LoginActivity a = start(LoginActivity.class, null);
		((EditText) a.findViewById(R.id.etaccount)).setText("reader01");
		((EditText) a.findViewById(R.id.etpassword)).setText("pass123");
		a.findViewById(R.id.btnlogin).performClick();
		// waitFor runs the main looper until the toast appears and fails after 30 seconds. settle
		// then lets any follow-up requests finish before the checks.
		waitFor(() -> "解析失败".equals(ShadowToast.getTextOfLatestToast()));
		settle();
		assertFalse(a.isFinishing());
		// A uid of 0 means no user was saved from the unreadable reply.
		assertEquals(0L, App.getUid2());
	}

	@Test
	public void theShelfCheck1008OfABookOffTheShelfIsQuiet() throws Exception {
		Accounts.signIn(server.state().user(1001));
		ReaderActivity a = start(ReaderActivity.class, new Intent(RuntimeEnvironment.getApplication(), ReaderActivity.class)
				.putExtra("EXTRA_BOOK_ID", 3L));
		// Waits until the pager has pages, so the book's requests have been answered. settle then
		// drains the rest before counting toasts.
		waitFor(() -> ((ViewPager) a.findViewById(R.id.pageview)).getAdapter().getCount() > 0);
		settle();
		assertEquals(0, ShadowToast.shownToastCount());
	}
}
