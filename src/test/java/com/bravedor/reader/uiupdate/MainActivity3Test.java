/*
 * Runs the start-up flow and main screen under Robolectric against the backend in server, and
 * checks views, queued intents, toasts, local storage and server records. Replies and delayed work
 * arrive later, so tests step the paused main looper or waitFor a condition. logIn writes only
 * local state, so it must run before the activity is created. started drains the queue of started
 * activities, so each call sees only the intents queued since the previous drain.
 */
package com.bravedor.reader.uiupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.bravedor.reader.AppTestBase;
import com.bravedor.reader.api.CommonParams;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.app.ui.LoginActivity;
import com.bravedor.reader.app.ui.ReaderActivity;
import com.bravedor.reader.app.ui.WelcomeActivity;
import com.bravedor.reader.app.ui.newui.FileCache;
import com.bravedor.reader.db.User;
import com.quwang.readToday.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Start (guide, deep link), the main screen's pages, and the account the main screen sets up at start. */
public class MainActivity3Test extends AppTestBase {

	@Test
	public void firstStartShowsGuideThenMainScreenAndSplashNextTime() throws Exception {
		// This test writes no isFirst preference, unlike the deep-link test, so a five-page guide
		// is expected.
		Activity welcome = start(WelcomeActivity.class, null);
		ViewPager guide = welcome.findViewById(R.id.pager);
		assertEquals(5, guide.getAdapter().getCount());
		guide.setCurrentItem(4);
		shadowOf(Looper.getMainLooper()).idle();
		// Every attached child is clicked because a ViewPager's child order need not follow page
		// order, so the last page has no fixed child index.
		for (int i = 0; i < guide.getChildCount(); i++) guide.getChildAt(i).callOnClick();
		assertEquals(MainActivity3.class, startNext(welcome).getClass());
		Activity again = start(WelcomeActivity.class, null);
		assertEquals(View.VISIBLE, again.findViewById(R.id.qidong_iv).getVisibility());
		assertEquals(View.GONE, again.findViewById(R.id.pager).getVisibility());
	}

	@Test
	public void deepLinkOpensReaderAtItsBookAndChapter() throws Exception {
		// commit writes synchronously, so the welcome screen started next reads isFirst as false
		// and takes the splash path.
		RuntimeEnvironment.getApplication().getSharedPreferences("First", Context.MODE_PRIVATE)
				.edit().putBoolean("isFirst", false).commit();
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("readerapp://open?bid=1&title=t&cid=102"));
		Activity welcome = start(WelcomeActivity.class, link);
		// Moves the looper clock 2.1 s ahead so that work the splash posts with a delay has run
		// before the next activity is taken.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		startNext(welcome);
		Intent reader = started(ReaderActivity.class).get(0);
		assertEquals(1L, reader.getLongExtra("EXTRA_BOOK_ID", 0));
		assertEquals(102L, reader.getLongExtra("EXTRA_CHAPTER_ID", 0));
	}

	@Test
	public void loggedOutShowsThreePagesAndTheLoginButtonOpensLogin() throws Exception {
		MainActivity3 main = create(null);
		assertEquals(3, main.viewPager.getAdapter().getCount());
		assertEquals(View.VISIBLE, main.userButton.getVisibility());
		main.userButton.performClick();
		assertEquals(1, started(LoginActivity.class).size());
	}

	@Test
	public void itemPicksThePageAndTabsAndSwipesSwitchIt() throws Exception {
		logIn("tok-1001");
		// The item extra is the string "2" and selects page index 1, so it counts pages from one.
		MainActivity3 main = start(MainActivity3.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity3.class).putExtra("item", "2"));
		assertEquals(4, main.viewPager.getAdapter().getCount());
		assertEquals(View.GONE, main.userButton.getVisibility());
		assertEquals(1, main.viewPager.getCurrentItem());
		// Checks both directions: tab 4 moves the pager to page 3, and moving the pager to page 2
		// checks tab 3 and sets the static tabHost to tab 2.
		main.tabButton4.performClick();
		assertEquals(3, main.viewPager.getCurrentItem());
		main.viewPager.setCurrentItem(2);
		assertTrue(main.tabButton3.isChecked());
		assertEquals(2, MainActivity3.tabHost.getCurrentTab());
	}

	@Test
	public void backShowsTheHintThenExitsOnTheSecondPress() throws Exception {
		ActivityController<MainActivity3> c = Robolectric.buildActivity(MainActivity3.class).create();
		MainActivity3 main = c.get();
		main.onBackPressed();
		assertEquals(main.getString(R.string.double_press_back_exit_hint), ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		// This is real time, not looper time: the second press 300 ms later is still expected to
		// finish the activity.
		Thread.sleep(300);
		main.onBackPressed();
		assertTrue(main.isFinishing());
		c.destroy();
		// destroy is expected to clear the static activityContext and tabHost, so no destroyed
		// activity stays reachable through them.
		assertNull(MainActivity3.activityContext);
		assertNull(MainActivity3.tabHost);
	}

	@Test
	public void withoutAccountAGuestIsCreatedAndSaved() throws Exception {
		MainActivity3 main = create(null);
		// the device id is polled every 2 s until it is known
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		waitFor(() -> App.getUid2() > 0);
		assertEquals(99, server.state().user(App.getUid2()).oType);
		assertEquals("99", FileCache.getInstance(main).getAsString("otype"));
		assertEquals(4, main.viewPager.getAdapter().getCount());
	}

	@Test
	public void storedAccountIsRefreshed() throws Exception {
		logIn("tok-1001");
		server.state().user(1001).vipMoney = 777;
		create(null);
		// Long.valueOf(777).equals is used so that a null balance, before the refresh arrives,
		// keeps the wait going instead of throwing.
		waitFor(() -> Long.valueOf(777).equals(App.getCurrentUser().getVipMoney()));
	}

	@Test
	public void expiredLoginClearsTheTokenAndOpensLoginOnce() throws Exception {
		// The server holds no user whose current token is "stale", so calls that need a user are
		// answered with code 2001.
		logIn("stale");
		MainActivity3 main = create(null);
		waitFor(main::isFinishing);
		assertEquals("", CommonParams.getToken());
		assertEquals(1, started(LoginActivity.class).size());
	}

	/** Only onCreate: the pages' own requests are not made. */
	private static MainActivity3 create(Intent intent) {
		return Robolectric.buildActivity(MainActivity3.class, intent).create().get();
	}

	private static void logIn(String token) {
		App.saveUser(new User(1001L));
		CommonParams.setToken(token);
	}

	private static List<Intent> started(Class<?> cls) {
		List<Intent> out = new ArrayList<>();
		// getNextStartedActivity removes each intent it returns, so the loop empties the queue and
		// drops intents of other classes.
		for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
			if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) out.add(i);
		}
		return out;
	}
}
