/*
 * Tests how BandActivity binds a signed-in guest, either with an account and password or through
 * the vqq, vwebo, vbaidu and vweixin buttons. Each outcome is checked in three places: the
 * server's user records, App.getUid2 for the signed-in user, and the otype value in the oType
 * preferences. bindWith presses one service button on a new activity; for vweixin it also sets up
 * WXEntryActivity with the intent the app launched, which delivers WeChat's answer. Two further
 * cases are covered: an expired guest token sends the app to LoginActivity instead of binding, and
 * a code WeChat refuses closes the loading dialog.
 */
package com.bravedor.reader.app.ui.newui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.bravedor.reader.Accounts;
import com.bravedor.reader.AppTestBase;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.app.ui.LoginActivity;
import com.bravedor.reader.wxapi.WXEntryActivity;
import com.quwang.readToday.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.State;

/** BandActivity with BindFragment: a guest binds an account or one of the four services. */
public class BandActivityTest extends AppTestBase {

	/**
	 * Reads the bind type saved in the oType preferences; null while nothing has been saved.
	 */
	private static String otype() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("oType", 0).getString("otype", null);
	}

	@Test
	public void guestBindsAnAccountAndBecomesIt() throws Exception {
		Accounts.signIn(server.state().user(1003));
		BandActivity a = start(BandActivity.class, new Intent().putExtra("EXTRA_BOOLEAN", false));
		((EditText) a.findViewById(R.id.etaccount)).setText("reader02");
		((EditText) a.findViewById(R.id.etpassword)).setText("pass456");
		a.findViewById(R.id.btnlogin).performClick();
		// Binding finishes the activity; the app is then signed in as account 1002, which holds
		// vipMoney 30 on the server, and otype "0" is saved both in preferences and in FileCache.
		waitFor(a::isFinishing);
		assertEquals(1002L, App.getUid2());
		assertEquals(30, server.state().user(1002).vipMoney);
		assertEquals("0", otype());
		assertEquals("0", FileCache.getInstance(a).getAsString("otype"));
	}

	/** Clicks a service's button on a new BandActivity and, for WeChat, plays the WeChat app's answer. */
	private BandActivity bindWith(int button) throws Exception {
		// The activity is built through a controller rather than started, so each binding can
		// destroy its own activity and the next call gets a fresh one.
		ActivityController<BandActivity> c = Robolectric.buildActivity(BandActivity.class).setup();
		c.get().findViewById(button).performClick();
		if (button == R.id.vweixin) {
			// The app must first launch WeChat; WXEntryActivity is then set up with that same
			// intent to answer it.
			waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
			Robolectric.buildActivity(WXEntryActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
		}
		// A binding ends in one of two ways: the activity finishes, or another activity is
		// started, such as LoginActivity after a refused token.
		waitFor(() -> c.get().isFinishing() || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		// The activity is destroyed before it is returned; callers only inspect it afterwards.
		c.destroy();
		return c.get();
	}

	@Test
	public void eachServiceButtonBindsTheGuest() throws Exception {
		int[] buttons = {R.id.vqq, R.id.vwebo, R.id.vbaidu};
		// The openids the server should record, listed in button order; the same order gives oType
		// 1, 2 and 3.
		String[] ids = {"qq-openid-2001", "3001", "4001"};
		for (int k = 0; k < 3; k++) {
			// Each round signs in a new guest 9001 + k. Binding must attach the identity to that
			// same user object, make it the signed-in user and save k + 1 as otype.
			State.User guest = Accounts.signInNewGuest(server.state(), 9001 + k);
			bindWith(buttons[k]);
			assertSame(guest, server.state().userByOpenId(ids[k]));
			assertEquals(k + 1, guest.oType);
			assertEquals(guest.uid, (long) App.getUid2());
			assertEquals(String.valueOf(k + 1), otype());
		}
		// WeChat's identity already has an account (1004): the guest's coins move to it
		State.User guest = Accounts.signInNewGuest(server.state(), 9004);
		// The guest holds 7 and account 1004 ends with 107, so 1004 held 100 before; the app then
		// signs in as 1004 with otype "4".
		guest.vipMoney = 7;
		bindWith(R.id.vweixin);
		assertEquals(1004L, App.getUid2());
		assertEquals(107, server.state().user(1004).vipMoney);
		assertEquals("4", otype());
	}

	@Test
	public void anExpiredGuestLoginIsSentToLoginNotBound() throws Exception {
		// With the token "expired" the bind is refused: the app opens LoginActivity, saves no
		// otype and stays signed in as guest 9005.
		State.User guest = Accounts.signInNewGuest(server.state(), 9005);
		guest.token = "expired";
		BandActivity a = bindWith(R.id.vweixin);
		assertEquals(LoginActivity.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		assertNull(otype());
		assertEquals(9005L, App.getUid2());
		// the same with an account and its password
		BandActivity b = start(BandActivity.class, null);
		((EditText) b.findViewById(R.id.etaccount)).setText("reader02");
		((EditText) b.findViewById(R.id.etpassword)).setText("pass456");
		// The account-and-password path with the same expired guest also leads to LoginActivity
		// and leaves guest 9005 signed in.
		b.findViewById(R.id.btnlogin).performClick();
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		assertEquals(LoginActivity.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		assertEquals(9005L, App.getUid2());
	}

	@Test
	public void aCodeWeChatRefusesEndsTheLoading() throws Exception {
		BandActivity a = start(BandActivity.class, null);
		// Tapping vweixin shows a loading dialog; a wxlogin1 broadcast carrying a code the server
		// rejects must close it and leave the activity open.
		a.findViewById(R.id.vweixin).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		a.sendBroadcast(new Intent("wxlogin1").putExtra("code", "expired"));
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertFalse(a.isFinishing());
	}
}
