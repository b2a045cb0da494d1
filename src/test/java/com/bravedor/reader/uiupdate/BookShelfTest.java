/*
 * Drives BookShelfFragment as a logged-in reader sees it. Each test logs in by setting a "tok-"
 * token and saving a User, then mounts the fragment alone in a ContainerActivity and waits for its
 * first load to finish. Rows are read from the list's attached children, so the view is laid out
 * again after anything changes the list. Network loss is simulated by clearing the
 * ConnectivityManager's active NetworkInfo. Results are checked in three places: the shown titles,
 * the next started Intent, and the server's shelf state.
 */
package com.bravedor.reader.uiupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.bravedor.reader.AppTestBase;
import com.bravedor.reader.api.CommonParams;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.app.ui.ReaderActivity;
import com.bravedor.reader.app.ui.base.ContainerActivity;
import com.bravedor.reader.app.ui.newui.RecomendActivity1;
import com.bravedor.reader.db.BookCase;
import com.bravedor.reader.db.User;
import com.bravedor.reader.download.DownloadStatus;
import com.bravedor.reader.download.DownloadTask;
import com.bravedor.reader.util.BookDao;
import com.quwang.readToday.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import backend.State;

/** The shelf page (书架) against the backend stand-in, as a logged-in reader uses it. */
public class BookShelfTest extends AppTestBase {

	/**
	 * Serves as the context for system services and as the place to read the next started
	 * activity.
	 */
	private static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * Uid 1001 has books on the shelf and uid 1002 starts with an empty one. Charge3Test uses a
	 * token of another form and gets the login prompt.
	 */
	private static void login(long uid) {
		CommonParams.setToken("tok-" + uid);
		App.saveUser(new User(uid));
	}

	/** The shelf page, hosted alone (MainActivity3's profile page fails while logged in). */
	private BookShelfFragment shelf() throws Exception {
		ContainerActivity host = start(ContainerActivity.class, null);
		BookShelfFragment f = BookShelfFragment.newInstance();
		// commitNow attaches the fragment at once, so its view and fields exist before the wait
		// below polls them.
		host.getSupportFragmentManager().beginTransaction().replace(R.id.container, f).commitNow();
		// Done when the state view exists and the loading text has left the screen.
		waitFor(() -> f.stateView != null && !texts(f.getView()).contains("正在加载…"));
		settle();
		// Without this layout pass the ListView has no child rows, and row() and titles() would
		// see nothing.
		layout(f.getView());
		return f;
	}

	private static void layout(View v) {
		// Measures to a height of 4000 so that many rows are attached at once.
		measureAndLayout(v, 4000);
	}

	/** The visible row showing the title. */
	private static View row(BookShelfFragment f, String title) {
		// Only children that are currently attached are searched, so a row that has scrolled away
		// fails here.
		ListView list = f.refreshListView.getRefreshableView();
		for (int i = 0; i < list.getChildCount(); i++) {
			View r = list.getChildAt(i);
			TextView t = r.findViewById(R.id.tvtitle);
			if (t != null && t.getText().toString().trim().equals(title)) return r;
		}
		// The failure message lists every text in the list, which helps when the expected row is
		// missing.
		throw new AssertionError("no row " + title + " in " + texts(list));
	}

	private static List<String> titles(BookShelfFragment f) {
		List<String> out = new ArrayList<>();
		ListView list = f.refreshListView.getRefreshableView();
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView t = list.getChildAt(i).findViewById(R.id.tvtitle);
			// Skips children that have no tvtitle or are not VISIBLE. Only real, shown shelf rows
			// end up in the list.
			if (t != null && list.getChildAt(i).getVisibility() == View.VISIBLE) out.add(t.getText().toString().trim());
		}
		return out;
	}

	private static void delete(View row) {
		// The row's expandable toggle opens the action strip, and vdelete lives in that strip.
		row.findViewById(R.id.expandable_toggle_button).performClick();
		row.findViewById(R.id.vdelete).performClick();
	}

	private static NetworkInfo offline() {
		// Returns the previous NetworkInfo so the test can pass it to online() later. A null
		// active network counts as offline.
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		return online;
	}

	private static void online(NetworkInfo info) {
		shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
	}

	@Test
	public void shelfShowsBooksLastReadFirstAndOpensTheReader() throws Exception {
		login(1001);
		BookDao dao = BookDao.getInstance(app());
		// Marks book 2 as read just now at chapter 201. That moves it ahead of book 1, which the
		// server lists first.
		BookCase read = dao.getBook(2);
		read.setCid(201L);
		read.setMarktime(System.currentTimeMillis());
		dao.saveBookCase(read);
		// Flags book 1 as updated. The flag shows as an ImageSpan in its title and must clear once
		// the book is opened.
		dao.setHasUpdate(1, true);
		BookShelfFragment f = shelf();
		// The recommendation block fills in after the shelf itself, so the test waits for it
		// separately.
		waitFor(() -> f.recommendAdapter.getCount() > 0);

		// the server lists book 1 first; 星辰剑主 was read here last
		assertEquals("[星辰剑主, 都市之巅峰人生]", titles(f).toString());
		// The comparator must rank a book equal to itself.
		assertEquals(0, new BookSortComparator(f).compare(f.books.get(0), f.books.get(0)));
		List<String> shown = texts(f.getView());
		assertTrue(shown.toString(), shown.contains("林风 著") && shown.contains("更新  第四章 贵人"));
		assertTrue(shown.contains("2024-05-25读至   第二章 变化"));
		assertTrue(shown.contains("推荐阅读"));
		assertFalse(shown.contains("加载失败，点击重试"));
		TextView title = row(f, "都市之巅峰人生").findViewById(R.id.tvtitle);
		assertEquals(1, ((Spanned) title.getText()).getSpans(0, title.length(), ImageSpan.class).length);

		// Tapping the row body opens ReaderActivity with EXTRA_BOOK_ID 1 and clears the update
		// flag set earlier.
		row(f, "都市之巅峰人生").findViewById(R.id.item).performClick();
		Intent next = shadowOf(app()).getNextStartedActivity();
		assertEquals(ReaderActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1, next.getLongExtra("EXTRA_BOOK_ID", 0));
		assertFalse(dao.hasUpdate(1));
	}

	@Test
	public void detailOpensTheBookPage() throws Exception {
		login(1001);
		BookShelfFragment f = shelf();
		View r = row(f, "星辰剑主");
		// The detail action sits behind the same toggle as delete. It opens BookDetialActivity3
		// for book 2.
		r.findViewById(R.id.expandable_toggle_button).performClick();
		r.findViewById(R.id.vdetail).performClick();
		Intent next = shadowOf(app()).getNextStartedActivity();
		assertEquals(BookDetialActivity3.class.getName(), next.getComponent().getClassName());
		assertEquals(2, next.getLongExtra("EXTRA_BOOK_ID", 0));
	}

	@Test
	public void deleteRemovesTheBookOnTheServerWhenOnline() throws Exception {
		login(1001);
		BookShelfFragment f = shelf();
		delete(row(f, "星辰剑主"));
		// Server removal happens asynchronously, so the test polls the server state. Book 1 must
		// stay on the shelf.
		waitFor(() -> !server.state().onShelf(1001, 2));
		layout(f.getView());
		assertEquals("[都市之巅峰人生]", titles(f).toString());
		assertTrue(server.state().onShelf(1001, 1));
	}

	@Test
	public void deleteOfflineRemovesTheRowOnly() throws Exception {
		login(1001);
		BookShelfFragment f = shelf();
		offline();
		// With no network nothing changes on the server, so settle() replaces a wait on server
		// state. Book 2 stays on the server shelf.
		delete(row(f, "星辰剑主"));
		settle();
		layout(f.getView());
		assertEquals("[都市之巅峰人生]", titles(f).toString());
		assertTrue(server.state().onShelf(1001, 2));
	}

	@Test
	public void emptyShelfOffersTheRecommendations() throws Exception {
		// Uid 1002 has no shelf books, so the empty message appears along with the
		// recommendations.
		login(1002);
		BookShelfFragment f = shelf();
		waitFor(() -> f.recommendAdapter.getCount() > 0);
		List<String> shown = texts(f.getView());
		assertTrue(shown.toString(), shown.contains("书架空空如也，去看看推荐吧") && shown.contains("推荐阅读"));
		assertFalse(shown.contains("加载失败，点击重试"));
		// The empty view's button leads to RecomendActivity1.
		f.getView().findViewById(R.id.empty_bt).performClick();
		assertEquals(RecomendActivity1.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void offlineStartReloadsOnRetry() throws Exception {
		login(1001);
		// Goes offline before mounting, so the first load fails and shows the network-unavailable
		// message.
		NetworkInfo net = offline();
		BookShelfFragment f = shelf();
		assertTrue(texts(f.getView()).contains("网络不可用，点击重试"));
		online(net);
		// Tapping the empty view retries once the network is back. No local read mark is set in
		// this test, so the server's order [都市之巅峰人生, 星辰剑主] stands.
		f.getView().findViewById(R.id.vempty).performClick();
		waitFor(() -> f.books.size() == 2);
		settle();
		layout(f.getView());
		assertEquals("[都市之巅峰人生, 星辰剑主]", titles(f).toString());
		assertFalse(texts(f.getView()).contains("网络不可用，点击重试"));
	}

	@Test
	public void listEndLoadsTheNextPageUntilTheLastAndPullRefreshStartsOver() throws Exception {
		State s = server.state();
		// Books 101 to 122, titled 书1 to 书22, are placed on uid 1002's shelf with read dates from
		// 2024-04-01 through 2024-04-22.
		for (int i = 1; i <= 22; i++) {
			State.Book b = new State.Book();
			b.id = 100 + i;
			b.booktitle = "书" + i;
			s.books.add(b);
			State.Mark m = new State.Mark();
			m.uid = 1002;
			m.bid = b.id;
			m.shelf = true;
			m.readDate = String.format("2024-04-%02d 08:00:00", i);
			s.marks.add(m);
		}
		login(1002);
		BookShelfFragment f = shelf();
		// The first page holds 20 books, and a shelf that is not empty shows no recommendations.
		assertEquals(20, f.books.size());
		assertFalse(texts(f.getView()).contains("推荐阅读"));
		// Page 2 brings the last 2 books (20 + 2 = 22). Page 3 is still requested, shows the
		// loading view and ends, but the count stays 22.
		for (int page = 2; page <= 3; page++) {
			ListView list = f.refreshListView.getRefreshableView();
			// Jumping to the last row and then reporting an idle scroll state is what triggers the
			// next-page load.
			list.setSelection(list.getCount() - 1);
			layout(f.getView());
			f.refreshListView.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
			assertEquals(View.VISIBLE, f.loadingView.getVisibility());
			waitFor(() -> f.loadingView.getVisibility() == View.GONE);
			assertEquals(22, f.books.size());
		}
		// The most recently read book comes first: 书22 is dated 04-22 and 书1 is dated 04-01.
		assertEquals("书22", f.books.get(0).booktitle);
		assertEquals("书1", f.books.get(21).booktitle);
		f.refreshListView.setRefreshing();
		// A pull-to-refresh goes back to the first page, which leaves 20 books.
		waitFor(() -> f.books.size() == 20);
	}

	@Test
	public void rowShowsTheDownloadProgress() throws Exception {
		login(1001);
		BookShelfFragment f = shelf();
		// as the detail page's 下载 does; the row shows the task while it runs
		f.downloadManager.download("都市之巅峰人生", 1);
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		long end = System.currentTimeMillis() + 10000;
		DownloadTask task;
		// Runs main-looper tasks one at a time and sleeps 5 ms when the looper is idle. It stops
		// once the task is loading with nonzero progress, and fails after 10 s.
		while ((task = f.downloadManager.getTask(1)) == null || task.status != DownloadStatus.loading || task.progress == 0) {
			if (!looper.isIdle()) looper.runOneTask(); else Thread.sleep(5);
			assertTrue("no progress", System.currentTimeMillis() < end);
		}
		layout(f.getView());
		assertEquals(View.VISIBLE, row(f, "都市之巅峰人生").findViewById(R.id.vprogress).getVisibility());
		// The loop reassigns task, so the lambda needs this effectively final copy.
		DownloadTask running = task;
		waitFor(() -> running.status == DownloadStatus.success);
		layout(f.getView());
		assertEquals(View.GONE, row(f, "都市之巅峰人生").findViewById(R.id.vprogress).getVisibility());
	}
}
