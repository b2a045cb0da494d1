/*
 * Covers 我的账户 and the screens it links to, each backed by the fake server. The gift-record test
 * seeds ten gifts and checks the first page and the appended page after scrolling, including the
 * drawables. The other tests check the coin record from a paid order and the customer-service page
 * URL. It reuses login, shown and scrollToEnd from other test classes.
 */
package com.bravedor.reader.uiupdate;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static com.bravedor.reader.app.ui.ChargeTest.login;
import static com.bravedor.reader.app.ui.RecordsTest.scrollToEnd;
import static com.bravedor.reader.app.ui.RecordsTest.shown;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.bravedor.reader.AppTestBase;
import com.bravedor.reader.app.ui.ChargeActivity;
import com.bravedor.reader.app.ui.OrderRecordActivity;
import com.bravedor.reader.widget.RefreshListView;
import com.quwang.readToday.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import backend.State;

/** 我的账户 and the records it links to (打赏, 赠币), and 客服. */
public class AccountTest extends AppTestBase {

	/**
	 * Returns the class name of the next started activity; it throws if the click started nothing.
	 */
	private static String next() {
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return i.getComponent().getClassName();
	}

	@Test
	public void myAccountShowsBalanceAndLinks() throws Exception {
		login(1001);
		Activity a = start(MyAccountActivity.class, null);
		// shown(a) gathers the texts on screen; the balance and the 赠币 line must both be present.
		assertTrue(shown(a).containsAll(Arrays.asList("500", "赠币  50")));
		// ids[i] must open screens[i], so both arrays keep the same order and length.
		int[] ids = {R.id.charge_btn, R.id.dingyue_tv, R.id.dashang_tv, R.id.zengbi_tv, R.id.huifu_tv};
		Class<?>[] screens = {ChargeActivity.class, OrderRecordActivity.class, DaShangActivity.class, ZengBiActivity.class,
				HuiFuRecordActivity.class};
		for (int i = 0; i < ids.length; i++) {
			a.findViewById(ids[i]).performClick();
			assertEquals(screens[i].getName(), next());
		}
	}

	@Test
	public void giftRecordsPagedWithIcons() throws Exception {
		for (int i = 1; i <= 10; i++) {
			State.Gift g = new State.Gift();
			g.uid = 1001;
			g.bid = 2;
			g.iCate = 5;
			// Scores run from 11 to 20. For example, i = 10 gives 20, shown as "X20", while "X2"
			// must be absent from the first page.
			g.score = 10 + i;
			g.addtime = "2024-12-25 20:30:00";
			server.state().gifts.add(g);
		}
		login(1001);
		Activity a = start(DaShangActivity.class, null);
		settle();
		List<String> t = shown(a);
		assertTrue(t.containsAll(Arrays.asList("星辰剑主", "X20", "12-25 20:30")));
		assertFalse(t.contains("X2"));
		ListView list = ((RefreshListView) a.findViewById(R.id.listview)).getRefreshableView();
		ImageView icon = (ImageView) list.getChildAt(1).findViewById(R.id.liwu);
		// The row at child index 1 uses the prop_meigui2 icon. Row 11, reached after scrolling,
		// uses prop_xiangshui2.
		assertEquals(R.drawable.prop_meigui2, shadowOf(icon.getDrawable()).getCreatedFromResId());
		scrollToEnd(a);
		t = shown(a);
		assertTrue(t.containsAll(Arrays.asList("都市之巅峰人生", "我赠与  林风", "X2", "没有更多了")));
		icon = (ImageView) list.getChildAt(11).findViewById(R.id.liwu);
		assertEquals(R.drawable.prop_xiangshui2, shadowOf(icon.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void giftCoinRecords() throws Exception {
		State.Order o = new State.Order();
		o.orderNumber = "o1";
		o.uid = 1001;
		o.payAmount = 30;
		o.give = 3;
		server.state().orders.add(o);
		// Marking the order paid is what creates the 赠送 record. Its give of 3 and payAmount of 30
		// appear as the listed values.
		server.state().markPaid("o1");
		login(1001);
		Activity a = start(ZengBiActivity.class, null);
		settle();
		assertTrue(shown(a).containsAll(Arrays.asList("充值赠送", "3", "30")));
	}

	@Test
	public void customerServicePage() throws Exception {
		Activity a = start(KeFuActivity.class, null);
		// The page is loaded from the server's /page/kefu.html.
		assertEquals(server.url() + "/page/kefu.html", shadowOf((WebView) a.findViewById(R.id.kefu_web)).getLastLoadedUrl());
	}
}
