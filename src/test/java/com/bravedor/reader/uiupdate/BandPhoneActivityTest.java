/*
 * Tests phone binding in BandPhoneActivity. askCode() enters a phone and asks for a code, then
 * waits until a code request is stored or the countdown is set negative. bind() enters a code and
 * submits it. A successful bind updates the server and the current user, and shows a reward
 * dialog; closing that dialog finishes the activity. When opened from UserInfoActivity, the
 * activity's result is handed back so the phone row shows the new number.
 */
package com.bravedor.reader.uiupdate;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bravedor.reader.Accounts;
import com.bravedor.reader.AppTestBase;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.app.other.JiangLiResceiver;
import com.quwang.readToday.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** BandPhoneActivity binds a phone by SMS code; UserInfoActivity's phone row opens it for a result. */
public class BandPhoneActivityTest extends AppTestBase {

	private static void bind(Activity a, String code) {
		((EditText) a.findViewById(R.id.yanzheng_et)).setText(code);
		a.findViewById(R.id.band_btn).performClick();
	}

	/**
	 * Returns once yanZheng is set or countdownSeconds is below zero. A refused phone, as in the
	 * taken-number case, ends with countdownSeconds at -1.
	 */
	private BandPhoneActivity askCode(Intent intent, String phone) throws Exception {
		BandPhoneActivity a = start(BandPhoneActivity.class, intent);
		((EditText) a.findViewById(R.id.phone_et)).setText(phone);
		a.findViewById(R.id.yanzheng_btn).performClick();
		waitFor(() -> a.yanZheng != null || a.countdownSeconds < 0);
		return a;
	}

	@Test
	public void bindingAPhoneRewardsAndAnnouncesIt() throws Exception {
		Accounts.signIn(server.state().user(1002));
		// A one-element array lets the anonymous receiver count calls from inside its method.
		int[] rewards = {0};
		// The receiver is not kept in a variable, so the later count of 1 relies on its
		// constructor registering it.
		new JiangLiResceiver(RuntimeEnvironment.getApplication()) {
			@Override
			public void onReceive(android.content.Context c, Intent i) {
				rewards[0]++;
			}
		};
		BandPhoneActivity a = askCode(null, "13700000002");
		// After three seconds of main-looper time the button reads two digits starting with 5,
		// such as "57s".
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(((Button) a.findViewById(R.id.yanzheng_btn)).getText().toString().matches("5\\ds"));
		bind(a, server.state().lastSmsCode("13700000002"));
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
		assertEquals("13700000002", server.state().user(1002).telphone);
		assertEquals(100, server.state().user(1002).Diamonds);
		assertEquals("13700000002", App.getCurrentUser().getTelphone());
		assertEquals(100L, (long) App.getCurrentUser().getDiamonds());
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("恭喜你！\n获得100书币", ((TextView) d.findViewById(R.id.text)).getText().toString());
		d.findViewById(R.id.close_btn).performClick();
		// The reward broadcast is counted only after the main looper has run the work posted by
		// the close click.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, rewards[0]);
		assertTrue(a.isFinishing());
	}

	@Test
	public void aWrongCodeOrATakenPhoneIsRefused() throws Exception {
		Accounts.signIn(server.state().user(1002));
		assertEquals(-1, askCode(null, "13800000001").countdownSeconds);
		assertEquals("该手机号已被其他账号绑定", ShadowToast.getTextOfLatestToast());
		BandPhoneActivity a = askCode(null, "13700000002");
		// Always submits a code that differs from the one sent: "111111" if the sent code is
		// "000000", otherwise "000000".
		bind(a, "000000".equals(server.state().lastSmsCode("13700000002")) ? "111111" : "000000");
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		// The phone on the server stays empty and the activity stays open after a wrong code.
		assertEquals("", server.state().user(1002).telphone);
		assertFalse(a.isFinishing());
	}

	@Test
	public void userInfoPhoneRowShowsTheBoundPhone() throws Exception {
		Accounts.signIn(server.state().user(1005));
		UserInfoActivity info = start(UserInfoActivity.class, null);
		info.findViewById(R.id.shoujihao).performClick();
		Intent open = shadowOf(info).getNextStartedActivityForResult().intent;
		BandPhoneActivity a = askCode(open, "13600000005");
		bind(a, server.state().lastSmsCode("13600000005"));
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		// Here the activity stays open until the reward dialog is closed, and only the close
		// button finishes it.
		assertFalse(a.isFinishing());
		ShadowDialog.getLatestDialog().findViewById(R.id.close_btn).performClick();
		assertTrue(a.isFinishing());
		// Hands the finished activity's result code and intent back to UserInfoActivity by hand,
		// which makes the row show the new number.
		shadowOf(info).receiveResult(open, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
		assertEquals("13600000005", ((TextView) info.findViewById(R.id.shoujihao_tv)).getText().toString());
	}
}
