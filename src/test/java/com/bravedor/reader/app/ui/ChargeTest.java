/*
 * Drives a recharge on ChargeActivity against the test server's State, from order to refreshed
 * balance. login seeds a user, and runRefresh executes the account refreshes the app queued.
 * charge opens the screen and waits for a card and a denomination to be selected. pay and order
 * click the pay way and 立即充值, then wait until State holds a new last order for user 1001. confirm
 * marks that order paid and advances the main looper 5 s, so the screen refreshes and finishes
 * with RESULT_OK. Balances are then read from App.getCurrentUser().
 */
package com.bravedor.reader.app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bravedor.reader.AppTestBase;
import com.bravedor.reader.api.CommonParams;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.app.other.RefreshAccountService;
import com.bravedor.reader.db.User;
import com.bravedor.reader.uiupdate.MainActivity3;
import com.bravedor.reader.util.BookDao;
import com.bravedor.reader.widget.RuleDialog;
import com.quwang.readToday.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;

import backend.State;

/** Recharge (书币充值): order, Alipay or WeChat stand-in, confirmation, refreshed balance. */
public class ChargeTest extends AppTestBase {

	/**
	 * Both flags are static, so without this reset a paid state set in one test would still be
	 * true in the next one run in the same JVM.
	 */
	@After
	public void unpay() {
		PayTask.paid = false;
		com.tencent.mm.sdk.openapi.IWXAPI.paid = false;
	}

	/** Logs in a seeded user as a login leaves it: its token stored and its account fetched. */
	public static void login(long uid) throws Exception {
		// The token is "tok-" plus the uid, e.g. "tok-1001". refreshUser and runRefresh follow so
		// the account is fetched and stored before any screen reads it.
		CommonParams.setToken("tok-" + uid);
		App.saveUser(new User(uid));
		BookDao.getInstance(RuntimeEnvironment.getApplication()).refreshUser();
		runRefresh();
	}

	/** Runs the account refreshes the app asked for (the system would start the service). */
	public static void runRefresh() throws Exception {
		Intent i;
		// The loop ends only when Robolectric's queue of started services is empty. Each queued
		// intent goes to a newly built RefreshAccountService, and settle runs once after all of
		// them.
		while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			Robolectric.buildService(RefreshAccountService.class, i).create().startCommand(0, 1);
		}
		settle();
	}

	private ChargeActivity charge() throws Exception {
		// The screen asks for an account refresh on start, so runRefresh must run before the wait.
		// getCheckedRadioButtonId returns -1 while nothing is checked, so "> 0" means a
		// denomination is selected.
		ChargeActivity a = start(ChargeActivity.class, null);
		runRefresh();
		waitFor(() -> a.selectedCard != null && a.denominationGroup.getCheckedRadioButtonId() > 0);
		return a;
	}

	/** Clicks 立即充值 with the given pay way and waits for the order the server made. */
	private State.Order pay(ChargeActivity a, int way) throws Exception {
		a.findViewById(way).performClick();
		// Idling the main looper applies the pay-way click before order presses 立即充值.
		shadowOf(Looper.getMainLooper()).idle();
		return order(a, server.state());
	}

	/** Clicks 立即充值 and waits for the order the server made for user 1001. */
	public static State.Order order(Activity a, State state) throws Exception {
		// The previous last order is kept and compared by reference, so the wait ends only once
		// lastOrder returns a different object. User 1001 is fixed, so this works only for that
		// user's orders.
		State.Order before = state.lastOrder(1001);
		a.findViewById(R.id.vconfirm).performClick();
		waitFor(() -> state.lastOrder(1001) != before);
		settle();
		return state.lastOrder(1001);
	}

	/** The confirmation shows, the order is paid on the server, and 5 s later the screen refreshes and closes. */
	private void confirm(ChargeActivity a, State.Order o) throws Exception {
		// The confirmation dialog must already show 正在确认订单... before the server marks the order
		// paid. The 5000 ms idle then reaches the screen's refresh, and runRefresh applies the new
		// balance.
		assertEquals("正在确认订单...", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
		server.state().markPaid(o.orderNumber);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
		runRefresh();
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
	}

	@Test
	public void alipayPaidRaisesBalance() throws Exception {
		login(1001);
		ChargeActivity a = charge();
		PayTask.paid = true;
		State.Order o = pay(a, R.id.zhifubao_rb);
		// Alipay orders carry ptype 202; WeChat orders carry 203, as wechatPaidRaisesBalance
		// asserts. The preselected denomination pays 30 and lifts the seeded 500 to 3500, so 3000
		// coins are added.
		assertEquals(202, o.ptype);
		assertEquals(30, o.payAmount);
		confirm(a, o);
		assertEquals(3500L, (long) App.getCurrentUser().getVipMoney());
	}

	/** The first amount, 年费会员, makes the user an annual member instead of adding coins; 我的 shows it. */
	@Test
	public void annualMembershipInsteadOfCoins() throws Exception {
		login(1001);
		ChargeActivity a = charge();
		a.findViewById(R.id.zhifubao_rb).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Child 0 of the denomination group must be the annual membership. After paying 365 the
		// balance stays at 500, because this purchase adds no coins.
		RadioButton annual = (RadioButton) a.denominationGroup.getChildAt(0);
		assertTrue(annual.getText().toString().startsWith("年费会员"));
		annual.performClick();
		PayTask.paid = true;
		State.Order o = order(a, server.state());
		assertEquals(365, o.payAmount);
		confirm(a, o);
		assertEquals(500L, (long) App.getCurrentUser().getVipMoney());
		// The main screen is opened on item "4". Its huiyuandaoqi text must read "( " + one year
		// from today + " 到期  )", with exactly those spaces.
		MainActivity3 m = Robolectric.buildActivity(MainActivity3.class,
				new Intent(RuntimeEnvironment.getApplication(), MainActivity3.class).putExtra("item", "4")).setup().get();
		settle();
		assertEquals(R.drawable.vip_3, shadowOf(((ImageView) m.findViewById(R.id.ivvip)).getDrawable()).getCreatedFromResId());
		assertEquals("( " + LocalDate.now().plusYears(1) + " 到期  )", ((TextView) m.findViewById(R.id.huiyuandaoqi)).getText().toString());
	}

	@Test
	public void wechatPaidRaisesBalance() throws Exception {
		login(1001);
		ChargeActivity a = charge();
		com.tencent.mm.sdk.openapi.IWXAPI.paid = true;
		State.Order o = pay(a, R.id.weixin);
		assertEquals(203, o.ptype);
		// ChargeActivity starts another activity for the WeChat result, and startNext runs it. Its
		// 支付成功 toast is checked before confirm.
		startNext(a);
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		settle();
		confirm(a, o);
		// The expected balance is 500 plus the order's own coins, so it holds whatever
		// denomination is preselected.
		assertEquals(500L + o.coins, (long) App.getCurrentUser().getVipMoney());
	}

	@Test
	public void unpaidLeavesBalance() throws Exception {
		login(1001);
		ChargeActivity a = charge();
		// Both flags are false here. Alipay shows 支付失败 and WeChat shows 已取消支付. The 6000 ms idle
		// passes the 5 s that confirm waits, yet the screen stays open and 500 is kept on the
		// server and on screen.
		State.Order o = pay(a, R.id.zhifubao_rb);
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		o = pay(a, R.id.weixin);
		startNext(a);
		assertEquals("已取消支付", ShadowToast.getTextOfLatestToast());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
		assertFalse(a.isFinishing());
		assertFalse(o.isSuccess);
		assertEquals(500L, server.state().user(1001).vipMoney);
		assertEquals("500 书币", ((TextView) a.findViewById(R.id.tvvipmoney)).getText().toString());
	}

	@Test
	public void agreementMustBeChecked() throws Exception {
		login(1001);
		ChargeActivity a = charge();
		// check_tv opens a RuleDialog whose WebView loads server.url() + "/page/pay.html". After
		// check_cb is clicked, 立即充值 must toast 请勾选用户支付协议 and create no order.
		a.findViewById(R.id.check_tv).performClick();
		RuleDialog d = (RuleDialog) ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		assertEquals(server.url() + "/page/pay.html",
				shadowOf((WebView) d.findViewById(R.id.content_web)).getLastLoadedUrl());
		a.findViewById(R.id.check_cb).performClick();
		int orders = server.state().orders.size();
		a.findViewById(R.id.vconfirm).performClick();
		settle();
		assertEquals("请勾选用户支付协议", ShadowToast.getTextOfLatestToast());
		assertEquals(orders, server.state().orders.size());
	}

	@Test
	public void failedCardsOfferARetry() throws Exception {
		login(1001);
		String url = server.url();
		// With reader.server pointed under "/gone", the card load fails and the empty view offers
		// 加载失败（404），点击重试. Once the property is restored, clicking it must select a card.
		System.setProperty("reader.server", url + "/gone"); // every call answers 404
		ChargeActivity a = start(ChargeActivity.class, null);
		settle();
		assertTrue(texts(a.findViewById(R.id.empty)).contains("加载失败（404），点击重试"));
		System.setProperty("reader.server", url);
		a.findViewById(R.id.empty).performClick();
		waitFor(() -> a.selectedCard != null);
	}

	@Test
	public void loggedOutGoesToLogin() throws Exception {
		// No login has happened, so 立即充值 must start LoginActivity and leave the server's order
		// count unchanged.
		ChargeActivity a = charge();
		int orders = server.state().orders.size();
		a.findViewById(R.id.vconfirm).performClick();
		settle();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		assertEquals(orders, server.state().orders.size());
	}
}
