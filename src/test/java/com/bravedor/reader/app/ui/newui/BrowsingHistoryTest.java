/*
 * Tests the reading history screen reached from the shelf's history button. keep writes books
 * straight into local BookDao storage; only a read book gets a bookcase entry with its chapter and
 * mark time. history hosts BookShelfFragment in a ContainerActivity, taps the history button, and
 * lays out the screen that starts. The checks cover order by latest mark time, the relative time
 * labels, unread rows, the cap of twenty rows, where a tap leads, and the empty message.
 */
package com.bravedor.reader.app.ui.newui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.bravedor.reader.AppTestBase;
import com.bravedor.reader.app.ui.ReaderActivity;
import com.bravedor.reader.db.BookCase;
import com.bravedor.reader.db.SBook;
import com.bravedor.reader.app.ui.base.ContainerActivity;
import com.bravedor.reader.uiupdate.BookDetialActivity3;
import com.bravedor.reader.uiupdate.BookShelfFragment;
import com.bravedor.reader.uiupdate.MainActivity3;
import com.bravedor.reader.util.BookDao;
import com.quwang.readToday.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Reading history (浏览记录), opened from the shelf's history button. */
public class BrowsingHistoryTest extends AppTestBase {

	/** A book kept locally, as the detail page and the reader leave it; read when cid > 0. */
	private static void keep(long id, String title, long cid, String chapter, long markTime) {
		BookDao dao = BookDao.getInstance(RuntimeEnvironment.getApplication());
		SBook b = new SBook(id);
		b.booktitle = title;
		b.author = "林风";
		// For a read book, the chapter id and title go on the SBook, and the chapter id and mark
		// time go on the BookCase that getBook returns.
		if (cid > 0) {
			b.cid = cid;
			b.lastUpdateTitle = chapter;
			BookCase c = dao.getBook(id);
			c.setCid(cid);
			c.setMarktime(markTime);
			dao.saveBookCase(c);
		}
		// A book with cid 0 is saved with only its title and author, so it counts as unread.
		dao.save(b, true);
	}

	/**
	 * The history screen as the user reaches it: the shelf page's history button. The page is
	 * hosted alone (MainActivity3 logs a guest in at start, whose records these are not).
	 */
	private Activity history() throws Exception {
		ContainerActivity host = start(ContainerActivity.class, null);
		// MainActivity3's static context is pointed at the host, since no MainActivity3 runs in
		// these tests.
		MainActivity3.activityContext = host;
		// commitNow attaches the fragment at once, so its views, bookshelf_iv among them, exist
		// before the click.
		host.getSupportFragmentManager().beginTransaction().replace(R.id.container, BookShelfFragment.newInstance()).commitNow();
		settle();
		host.findViewById(R.id.bookshelf_iv).performClick();
		Activity history = startNext(host);
		settle();
		View v = history.getWindow().getDecorView();
		measureAndLayout(v, 4000);
		return history;
	}

	private static Intent tap(Activity history, int position) {
		ListView list = history.findViewById(R.id.browing_history_lv);
		// The position is also passed as the row id; the helper returns the intent that the tap
		// started.
		list.performItemClick(list.getChildAt(position), position, position);
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void historyListsReadBooksLatestFirstAndOpensWhereReadingStopped() throws Exception {
		// Mark times of 72 h 1 min and 2 h 1 min ago show as 3天前读过 and 2小时前读过; the book with cid 0
		// shows 未读过 and a blank chapter line.
		long now = System.currentTimeMillis(), hour = 3600 * 1000L;
		keep(1, "都市之巅峰人生", 102, "第二章 变化", now - 72 * hour - 60000);
		keep(2, "星辰剑主", 201, "第一章 断剑", now - 2 * hour - 60000);
		keep(3, "古宅疑云", 0, null, 0);
		Activity history = history();
		List<String> shown = texts(history.getWindow().getDecorView());
		assertEquals(BrowsingHistoryActivity.class, history.getClass());
		assertEquals("[ , 浏览记录, 星辰剑主, 林风 著, 已阅读到   第一章 断剑, 2小时前读过, "
				+ "都市之巅峰人生, 林风 著, 已阅读到   第二章 变化, 3天前读过, 古宅疑云, 林风 著,  , 未读过]", shown.toString());

		// Position 1 is 都市之巅峰人生, a read book, so it opens the reader on book 1; position 2 is
		// 古宅疑云, unread, so it opens the detail page of book 3.
		Intent reader = tap(history, 1);
		assertEquals(ReaderActivity.class.getName(), reader.getComponent().getClassName());
		assertEquals(1, reader.getLongExtra("EXTRA_BOOK_ID", 0));
		Intent detail = tap(history, 2);
		assertEquals(BookDetialActivity3.class.getName(), detail.getComponent().getClassName());
		assertEquals(3, detail.getLongExtra("EXTRA_BOOK_ID", 0));
	}

	@Test
	public void historyKeepsTheTwentyLatest() throws Exception {
		// Twenty-two read books with mark times rising with i; only the twenty newest are listed,
		// so 书22 comes first, 书3 last, and 书1 and 书2 are left out.
		for (int i = 1; i <= 22; i++) keep(100 + i, "书" + i, 1, "第一章", i * 1000000L);
		Activity history = history();
		ListView list = history.findViewById(R.id.browing_history_lv);
		assertEquals(20, list.getCount());
		assertEquals("书22", ((SBook) list.getItemAtPosition(0)).booktitle);
		assertEquals("书3", ((SBook) list.getItemAtPosition(19)).booktitle);
	}

	@Test
	public void emptyHistorySaysSo() throws Exception {
		// With no local books the list shows its empty text, not the load-failure text.
		List<String> shown = texts(history().getWindow().getDecorView());
		assertTrue(shown.toString(), shown.contains("暂无浏览记录"));
		assertFalse(shown.contains("加载失败，点击重试"));
	}
}
