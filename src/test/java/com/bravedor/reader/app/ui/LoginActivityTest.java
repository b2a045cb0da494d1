/*
 * Drives LoginActivity through account login, registration and the four service buttons vqq,
 * vwebo, vbaidu and vweixin, against the test server's State. Fields are filled with type, which
 * returns the activity so calls can be nested. Success is detected by waiting for the screen to
 * finish, then checking App's saved user, State and the latest toast. prefsOtype reads "otype"
 * from the "oType" preferences: "0" after account login, "1" to "4" after the services in button
 * order.
 */
package com.bravedor.reader.app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.EditText;

import com.bravedor.reader.AppTestBase;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.wxapi.WXEntryActivity;
import com.quwang.readToday.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** LoginActivity with LoginFragment and RegisterFragment: account, register and the four services. */
public class LoginActivityTest extends AppTestBase {

	private static LoginActivity type(LoginActivity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
		// Returning the activity lets one expression fill several fields.
		return a;
	}

	private static String prefsOtype() {
		// Returns null while nothing has been saved under that key.
		return RuntimeEnvironment.getApplication().getSharedPreferences("oType", 0).getString("otype", null);
	}

	@Test
	public void accountLoginSavesAndAnnouncesTheUserAndCloses() throws Exception {
		// A one-element array is used because the anonymous receiver can only capture effectively
		// final locals. Registering before the click means the ACTION_ACCOUNT broadcast cannot be
		// missed.
		boolean[] announced = {false};
		LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent i) {
				announced[0] = true;
			}
		}, new IntentFilter("com.bravedor.reader.ACTION_ACCOUNT"));
		LoginActivity a = type(type(start(LoginActivity.class, null), R.id.etaccount, "reader01"), R.id.etpassword, "pass123");
		a.findViewById(R.id.btnlogin).performClick();
		waitFor(a::isFinishing);
		assertEquals(1001L, App.getUid2());
		assertEquals("书虫小明", App.getCurrentUser().getNickname());
		assertTrue(announced[0]);
		assertEquals("0", prefsOtype());
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		// A plain login starts no other activity; the screen just closes.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void loginFromTheReaderReturnsToTheChapter() throws Exception {
		// EXTRA_BOOLEAN true with EXTRA_CHAPTER_ID 103 makes a successful login start
		// ReaderActivity with the same chapter id.
		Intent i = new Intent().putExtra("EXTRA_BOOLEAN", true).putExtra("EXTRA_CHAPTER_ID", 103L);
		LoginActivity a = type(type(start(LoginActivity.class, i), R.id.etaccount, "reader01"), R.id.etpassword, "pass123");
		a.findViewById(R.id.btnlogin).performClick();
		waitFor(a::isFinishing);
		Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ReaderActivity.class.getName(), back.getComponent().getClassName());
		assertEquals(103L, back.getLongExtra("EXTRA_CHAPTER_ID", -1));
	}

	@Test
	public void shortInputAndAWrongPasswordAreRefused() throws Exception {
		LoginActivity a = type(type(start(LoginActivity.class, null), R.id.etaccount, "abc"), R.id.etpassword, "pass123");
		a.findViewById(R.id.btnlogin).performClick();
		// Length checks run without a server call, so the errors are already set right after the
		// click: 3 characters fail the account and 4 the password. "wrong123" passes the checks,
		// and the server refuses it with 账号或密码错误.
		assertEquals("账号不能少于6位", ((EditText) a.findViewById(R.id.etaccount)).getError().toString());
		type(type(a, R.id.etaccount, "reader01"), R.id.etpassword, "pass");
		a.findViewById(R.id.btnlogin).performClick();
		assertEquals("密码不能少于6位", ((EditText) a.findViewById(R.id.etpassword)).getError().toString());
		type(a, R.id.etpassword, "wrong123").findViewById(R.id.btnlogin).performClick();
		waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(a.isFinishing());
		assertNotEquals(1001L, (long) App.getCurrentUser().getUid());
	}

	@Test
	public void registerLogsTheNewUserIn() throws Exception {
		LoginActivity a = start(LoginActivity.class, null);
		a.findViewById(R.id.vregister).performClick();
		// Settling lets RegisterFragment replace the login form so etcpassword exists before
		// typing.
		settle();
		type(type(type(a, R.id.etaccount, "newreader"), R.id.etpassword, "secret1"), R.id.etcpassword, "secret2");
		a.findViewById(R.id.btnregister).performClick();
		// A mismatched confirmation is refused on the field itself. Once it matches, the server
		// stores "secret1" and App's uid equals the new account's uid.
		assertEquals("两次输入的密码不一致", ((EditText) a.findViewById(R.id.etcpassword)).getError().toString());
		type(a, R.id.etcpassword, "secret1").findViewById(R.id.btnregister).performClick();
		waitFor(a::isFinishing);
		assertEquals("secret1", server.state().userByAccount("newreader").pwd);
		assertEquals(server.state().userByAccount("newreader").uid, (long) App.getUid2());
	}

	@Test
	public void registeringATakenAccountIsRefused() throws Exception {
		LoginActivity a = start(LoginActivity.class, null);
		a.findViewById(R.id.vregister).performClick();
		settle();
		type(type(type(a, R.id.etaccount, "reader01"), R.id.etpassword, "secret1"), R.id.etcpassword, "secret1");
		a.findViewById(R.id.btnregister).performClick();
		// reader01 already exists in State, so registration is refused and the screen stays open.
		waitFor(() -> "该账号已被注册".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(a.isFinishing());
	}

	@Test
	public void aCodeWeChatRefusesEndsTheLoading() throws Exception {
		LoginActivity a = start(LoginActivity.class, null);
		a.findViewById(R.id.vweixin).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// A "wxlogin2" broadcast carrying code "expired" must dismiss the loading dialog while the
		// screen stays open.
		a.sendBroadcast(new Intent("wxlogin2").putExtra("code", "expired"));
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertFalse(a.isFinishing());
	}

	/** Clicks a service's button and, for WeChat, plays the WeChat app's answer. */
	private void loginWith(int button) throws Exception {
		// Each call builds a new controller and destroys it at the end, so every service starts
		// from a fresh screen.
		ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
		c.get().findViewById(button).performClick();
		// Only WeChat starts another activity. The test waits for WXEntryActivity's intent and
		// builds that activity with it; the other buttons finish on their own.
		if (button == R.id.vweixin) {
			waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
			Intent wx = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertEquals(WXEntryActivity.class.getName(), wx.getComponent().getClassName());
			Robolectric.buildActivity(WXEntryActivity.class, wx).setup();
		}
		waitFor(c.get()::isFinishing);
		c.destroy();
	}

	@Test
	public void eachServiceButtonLogsInWithItsAccountType() throws Exception {
		int[] buttons = {R.id.vqq, R.id.vwebo, R.id.vbaidu, R.id.vweixin};
		// ids pair with buttons by index. For k from 0 to 3, the user found by openId must be the
		// saved uid, with oType k + 1 and otype pref "k + 1"; e.g. vbaidu at k = 2 gives 3.
		String[] ids = {"qq-openid-2001", "3001", "4001", "wx-openid-1004"};
		for (int k = 0; k < 4; k++) {
			loginWith(buttons[k]);
			backend.State.User u = server.state().userByOpenId(ids[k]);
			assertEquals(u.uid, (long) App.getUid2());
			assertEquals(k + 1, u.oType);
			assertEquals(String.valueOf(k + 1), prefsOtype());
		}
	}
}
