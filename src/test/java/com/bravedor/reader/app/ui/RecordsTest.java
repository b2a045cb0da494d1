/*
 * Tests the charge record, order record and auto-subscription screens against server state that
 * each test seeds or finds there. Each test signs a user in with ChargeTest.login, starts the
 * screen, lets pending work finish with settle, and reads the rendered texts through shown. shown
 * lays the window out 4000 pixels tall, so rows below a normal screen height are still measured
 * and read. Paging is driven by scrollToEnd, which calls the list's scroll callbacks directly
 * instead of sending touch events.
 */
package com.bravedor.reader.app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static com.bravedor.reader.app.ui.ChargeTest.login;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.bravedor.reader.AppTestBase;
import com.bravedor.reader.data.cache.SBookStore;
import com.bravedor.reader.uiupdate.BookDetialActivity3;
import com.bravedor.reader.widget.RefreshListView;
import com.quwang.readToday.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.State;

/** 充值记录, 订阅记录 and 自动订阅. */
public class RecordsTest extends AppTestBase {

	/** What the screen shows, laid out tall enough for every row. */
	public static List<String> shown(Activity a) {
		View v = a.getWindow().getDecorView();
		measureAndLayout(v, 4000);
		return texts(v);
	}

	/** Scrolls the list to its end as a user does, then lets the next page arrive. */
	public static void scrollToEnd(Activity a) throws Exception {
		RefreshListView lv = (RefreshListView) a.findViewById(R.id.listview);
		ListView list = lv.getRefreshableView();
		// With n rows, reporting first visible row 0, n visible rows and n rows in total places
		// the last row on screen; the idle state that follows ends the scroll as a user's would,
		// and settle lets the next page's request and reply finish.
		int n = list.getAdapter().getCount();
		lv.onScroll(list, 0, n, n);
		lv.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		settle();
	}

	@Test
	public void chargeRecordsPagedWithState() throws Exception {
		// Ten added orders for user 1001 push the server's own order 20240501090000100 off the
		// first page, so it appears only after scrolling.
		for (int i = 0; i < 10; i++) {
			State.Order o = new State.Order();
			o.orderNumber = "2024060100000" + i;
			o.uid = 1001;
			o.pType = "微信支付";
			o.payAmount = 30;
			o.addtime = "2024-06-01 00:00:0" + i;
			server.state().orders.add(o);
		}
		login(1001);
		Activity a = start(ChargeRecordActivity.class, null);
		settle();
		List<String> t = shown(a);
		assertTrue(t.contains("2024060100000" + 9));
		assertTrue(t.contains("未支付"));
		assertFalse(t.contains("20240501090000100"));
		// While more pages may follow, the last text is the 正在加载… footer; after the last page it
		// turns into 没有更多了.
		assertEquals("正在加载…", t.get(t.size() - 1));
		scrollToEnd(a);
		t = shown(a);
		// The older order shows its payment type, its amount in 元 and its paid state.
		assertTrue(t.containsAll(java.util.Arrays.asList("20240501090000100", "支付宝", "10元", "已支付")));
		assertEquals("没有更多了", t.get(t.size() - 1));
	}

	@Test
	public void noChargeRecordsShowsTheEmptyPrompt() throws Exception {
		// User 1002 has no charge records, so the empty prompt is shown instead of rows.
		login(1002);
		Activity a = start(ChargeRecordActivity.class, null);
		settle();
		assertTrue(shown(a).contains("暂无记录"));
	}

	@Test
	public void orderRecordOpensReaderAtChapter() throws Exception {
		login(1001);
		Activity a = start(OrderRecordActivity.class, null);
		settle();
		assertTrue(shown(a).containsAll(java.util.Arrays.asList("都市之巅峰人生", "第三章 第一桶金", "消费书币 20")));
		ListView list = ((RefreshListView) a.findViewById(R.id.listview)).getRefreshableView();
		// Tapping the description of the second child row opens the reader on book 1, positioned
		// at chapter 103.
		list.getChildAt(1).findViewById(R.id.tvdescription).performClick();
		ReaderActivity reader = (ReaderActivity) startNext(a);
		settle();
		assertEquals(1L, reader.getIntent().getLongExtra("EXTRA_BOOK_ID", 0));
		assertEquals(103L, reader.currentChapter.id);
		// Opening the reader also leaves book 1 stored locally, so SBookStore returns its title.
		assertEquals("都市之巅峰人生", SBookStore.get(1).getBooktitle());
	}

	@Test
	public void autoBuyDeletedAndOpened() throws Exception {
		login(1001);
		Activity a = start(AutoDingyueActivity.class, null);
		settle();
		assertTrue(shown(a).contains("都市之巅峰人生"));
		ListView list = (ListView) a.findViewById(R.id.listview);
		// A tap on the first row's title opens the detail page of book 1; a tap on its delete view
		// then removes "1001:1" from the server's auto-buy set and the row from the list.
		list.getChildAt(0).findViewById(R.id.tvtitle).performClick();
		android.content.Intent book = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(BookDetialActivity3.class.getName(), book.getComponent().getClassName());
		assertEquals(1L, book.getLongExtra("EXTRA_BOOK_ID", 0));
		list.getChildAt(0).findViewById(R.id.vdelete).performClick();
		settle();
		assertFalse(server.state().autoBuys.contains("1001:1"));
		assertFalse(shown(a).contains("都市之巅峰人生"));
	}
}
