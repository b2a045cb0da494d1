/*
 * Tests ChargeActivity3 using ChargeTest's login, order and runRefresh helpers against the server
 * state. The static PayTask.paid flag decides the payment outcome, and an @After resets it so no
 * other test inherits a paid state.
 */
package com.bravedor.reader.uiupdate;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bravedor.reader.AppTestBase;
import com.bravedor.reader.api.CommonParams;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.db.User;
import com.quwang.readToday.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.State;

import static com.bravedor.reader.app.ui.ChargeTest.login;
import static com.bravedor.reader.app.ui.ChargeTest.order;
import static com.bravedor.reader.app.ui.ChargeTest.runRefresh;

/** The newer recharge screen, started by its intent. */
public class Charge3Test extends AppTestBase {

	@After
	public void unpay() {
		// The flag is static, so leaving it true would make later payments succeed.
		PayTask.paid = false;
	}

	private ChargeActivity3 charge() throws Exception {
		ChargeActivity3 a = start(ChargeActivity3.class, null);
		runRefresh();
		// getCheckedRadioButtonId returns -1 when nothing is checked. A positive id means a
		// denomination has been preselected.
		waitFor(() -> a.selectedCard != null && a.denominationGroup.getCheckedRadioButtonId() > 0);
		return a;
	}

	@Test
	public void alipayPaidRaisesBalance() throws Exception {
		login(1001);
		ChargeActivity3 a = charge();
		// 3000 coins at 100 coins per yuan comes to 30 yuan, which matches the payAmount asserted
		// on the order below.
		assertEquals("可兑换：3000书币 (1元=100书币)", ((TextView) a.findViewById(R.id.tvamount)).getText().toString());
		PayTask.paid = true;
		State.Order o = order(a, server.state());
		assertEquals(30, o.payAmount);
		server.state().markPaid(o.orderNumber);
		// Advances the main looper 5 s after the server marks the order paid. That gives the
		// screen time to see the payment before it finishes with RESULT_OK.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
		runRefresh();
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertEquals(3500L, (long) App.getCurrentUser().getVipMoney());
	}

	/** A refused order shows the server's message, on both pay ways. */
	@Test
	public void refusalIsShown() throws Exception {
		// A token not of the "tok-" form used by the login helpers, so the server refuses the
		// order and asks the user to log in.
		CommonParams.setToken("tok-stale");
		App.saveUser(new User(1001L));
		ChargeActivity3 a = charge();
		a.findViewById(R.id.vconfirm).performClick();
		settle();
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		// Clears the first toast so the next assertion can only pass on a toast from the second
		// pay way.
		ShadowToast.reset();
		a.findViewById(R.id.ivpayway2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		a.findViewById(R.id.vconfirm).performClick();
		settle();
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		// The order list still holds a single entry after both refused attempts.
		assertEquals(1, server.state().orders.size());
	}
}
