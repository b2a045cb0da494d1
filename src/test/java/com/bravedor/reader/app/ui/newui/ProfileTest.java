/*
 * Drives the profile screen of MainActivity3 and the older UserActivity under Robolectric. Each
 * test signs in a user from the fake server and stores an otype preference before it builds the
 * screen. It then checks the account fields shown and which activity each row click starts.
 * profile() clears the started-activity queue after setup, so opened() sees only the activity
 * started by its own click.
 */
package com.bravedor.reader.app.ui.newui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravedor.reader.Accounts;
import com.bravedor.reader.AppTestBase;
import com.bravedor.reader.app.ui.AutoDingyueActivity;
import com.bravedor.reader.app.ui.ChangePasswordActivity;
import com.bravedor.reader.app.ui.ChargeActivity;
import com.bravedor.reader.app.ui.ChargeRecordActivity;
import com.bravedor.reader.app.ui.LoginActivity;
import com.bravedor.reader.data.user.UserManager;
import com.bravedor.reader.db.User;
import com.bravedor.reader.uiupdate.KeFuActivity;
import com.bravedor.reader.uiupdate.LevelUpActivity3;
import com.bravedor.reader.uiupdate.MainActivity3;
import com.bravedor.reader.uiupdate.MyAccountActivity;
import com.bravedor.reader.uiupdate.TouShuActivity;
import com.bravedor.reader.widget.ChargeDialog;
import com.quwang.readToday.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** 我的: ProfileFragment with UserFragment3 on the main screen, and the older UserActivity. */
public class ProfileTest extends AppTestBase {

	/**
	 * Writes otype into the private "oType" preferences with commit(), which writes synchronously,
	 * so the value is stored before the activity is built on the next line.
	 */
	private static void storeOtype(String otype) {
		RuntimeEnvironment.getApplication().getSharedPreferences("oType", 0).edit().putString("otype", otype).commit();
	}

	/**
	 * Performs the click, then takes the next intent from the application's started-activity
	 * queue. The queue is consumed in order, so a start left over from an earlier step would be
	 * returned instead. If the click started nothing, the intent is null and getComponent()
	 * throws.
	 */
	private static String opened(Activity a, int id) {
		a.findViewById(id).performClick();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
	}

	/**
	 * Builds MainActivity3 with extra item = "4" and runs it through setup(). The resulting screen
	 * is the one whose profile views the tests read.
	 */
	private ActivityController<MainActivity3> profile() throws Exception {
		ActivityController<MainActivity3> c = Robolectric.buildActivity(MainActivity3.class,
				new Intent(RuntimeEnvironment.getApplication(), MainActivity3.class).putExtra("item", "4")).setup();
		settle();
		// Drops any activities started during setup and settling, so the first opened() call
		// returns the activity started by a row click rather than one started by MainActivity3
		// itself.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		return c;
	}

	@Test
	public void profileShowsTheAccountAndOpensItsRows() throws Exception {
		Accounts.signIn(server.state().user(1001));
		storeOtype("0");
		MainActivity3 m = profile().get();
		assertEquals("书虫小明", ((TextView) m.findViewById(R.id.tvname)).getText().toString());
		assertEquals("550", ((TextView) m.findViewById(R.id.shubitext123)).getText().toString());
		assertEquals(R.drawable.vip_1, shadowOf(((ImageView) m.findViewById(R.id.ivvip)).getDrawable()).getCreatedFromResId());
		assertEquals(View.GONE, m.findViewById(R.id.band_btn).getVisibility());
		// rows and screens are parallel arrays: rows[k] must open screens[k]. For example, rows[0]
		// (vchargerecord) opens ChargeRecordActivity. Both arrays need the same length and order.
		int[] rows = {R.id.vchargerecord, R.id.vautobuy, R.id.vchangepassword, R.id.vweixin55662, R.id.mycount_tv,
				R.id.toushu_tv, R.id.set_tv, R.id.chongzhi11, R.id.profile_iv};
		Class<?>[] screens = {ChargeRecordActivity.class, AutoDingyueActivity.class, ChangePasswordActivity.class,
				LevelUpActivity3.class, MyAccountActivity.class, TouShuActivity.class, KeFuActivity.class,
				ChargeActivity.class, SettingActivity1.class};
		for (int k = 0; k < rows.length; k++) {
			assertEquals(screens[k].getName(), opened(m, rows[k]));
		}
	}

	@Test
	public void aGuestByItsNicknameIsOfferedBindingInsteadOfThePassword() throws Exception {
		Accounts.signIn(server.state().user(1003));
		storeOtype("0");
		MainActivity3 m = profile().get();
		// For this account the ivyou marker is visible and the password row is hidden. band_btn,
		// which is GONE for user 1001, opens BandActivity here.
		assertEquals(View.VISIBLE, m.findViewById(R.id.ivyou).getVisibility());
		assertEquals(View.GONE, m.findViewById(R.id.vchangepassword).getVisibility());
		assertEquals(BandActivity.class.getName(), opened(m, R.id.band_btn));
	}

	@Test
	public void profileRedrawsTheStoredUserOnReturn() throws Exception {
		User u = Accounts.signIn(server.state().user(1005));
		storeOtype("0");
		ActivityController<MainActivity3> c = profile();
		TextView expiry = c.get().findViewById(R.id.huiyuandaoqi);
		assertEquals("( 2099-12-31 到期  )", expiry.getText().toString());
		// The balance is changed only in the stored user, not on the server. The assertion after
		// pause/resume expects the new value 80 without restarting the activity.
		u.setVipMoney(80L);
		UserManager.saveUser(u);
		// A pause followed by a resume, on the same controller and activity instance, is what must
		// make the screen redraw from the stored user.
		c.pause().resume();
		assertEquals("80", ((TextView) c.get().findViewById(R.id.shubitext123)).getText().toString());
	}

	@Test
	public void olderUserCentreShowsTheAccount() throws Exception {
		Accounts.signIn(server.state().user(1001));
		storeOtype("0");
		UserActivity a = start(UserActivity.class, null);
		settle();
		// The older screen shows the balance with a "书币" suffix. Its band row is hidden for this
		// account, just as band_btn is on the newer screen.
		assertEquals("500 书币", ((TextView) a.findViewById(R.id.shubitext123)).getText().toString());
		assertEquals(View.GONE, a.findViewById(R.id.band).getVisibility());
		assertEquals(ChangePasswordActivity.class.getName(), opened(a, R.id.vchangepassword));
		// A tap on the avatar shows a dialog rather than starting an activity, so it is read from
		// ShadowDialog and not from the started-activity queue.
		a.findViewById(R.id.ivavatar).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof ChargeDialog);
		assertEquals(LoginActivity.class.getName(), opened(a, R.id.vexitaccount));
	}
}
