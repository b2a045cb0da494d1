/*
 * Tests BookDetialActivity3: the header with the book's data and buttons, gifts, likes, following,
 * sharing, download, reading and the comment list. open() waits until the header content is
 * visible and the list holds more than its two header rows, so at least one comment has loaded.
 * login() writes only a local user and token, and never calls the server. Many tests read the fake
 * server's State after an action to confirm what reached it.
 */
package com.bravedor.reader.uiupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bravedor.reader.AppTestBase;
import com.bravedor.reader.api.CommonParams;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.app.other.BookShelfReceiver;
import com.bravedor.reader.app.ui.LoginActivity;
import com.bravedor.reader.app.ui.MorePengchangRecordActivity;
import com.bravedor.reader.app.ui.ReaderActivity;
import com.bravedor.reader.app.ui.ReplyActivity;
import com.bravedor.reader.app.ui.newui.BookCommentsFragment;
import com.bravedor.reader.data.cache.SBookStore;
import com.bravedor.reader.data.storage.BookStorage;
import com.bravedor.reader.db.SBook;
import com.bravedor.reader.db.User;
import com.bravedor.reader.download.DownloadStatus;
import com.bravedor.reader.download.DownloadTask;
import com.bravedor.reader.model.BookChapter;
import com.bravedor.reader.util.BookDao;
import com.bravedor.reader.util.CryptoUtils;
import com.quwang.readToday.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.State;
import de.greenrobot.event.EventBus;

/** The book detail page (BookDetialActivity3 with its header row and comments). */
public class BookDetailTest extends AppTestBase {

	/**
	 * Stores a local user with the given balance and a "tok-" + uid token. The server is assumed
	 * to already know this uid.
	 */
	private static void login(long uid, long vipMoney) {
		User user = new User(uid);
		user.setVipMoney(vipMoney);
		App.saveUser(user);
		CommonParams.setToken("tok-" + uid);
	}

	/**
	 * Returns once the header content is visible and the list has more than 2 entries, the 2 rows
	 * that sit before the comments.
	 */
	private static BookDetialActivity3 open(long bookId) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookDetialActivity3.class);
		intent.putExtra("EXTRA_BOOK_ID", bookId);
		intent.putExtra("EXTRA_TITLE", "书");
		final BookDetialActivity3 a = start(BookDetialActivity3.class, intent);
		waitFor(() -> header(a).findViewById(R.id.vrootcontent).getVisibility() == View.VISIBLE
				&& list(a).getCount() > 2);
		return a;
	}

	/**
	 * The header is the adapter's headerView inside detailFragment, not a child of the activity's
	 * own layout.
	 */
	private static View header(BookDetialActivity3 a) {
		return a.detailFragment.adapter.headerView;
	}

	private static ListView list(BookDetialActivity3 a) {
		return (ListView) a.detailFragment.listView.getRefreshableView();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void showsTheBookAndMarksANewerUpdateOnTheShelf() throws Exception {
		// Saves book 1 on the shelf with lastUpdateTime 1. Opening the page must then mark it as
		// updated, since the server's time is later.
		login(1001, 500);
		SBook old = new SBook();
		old.setId(1L);
		old.setBooktitle("都市之巅峰人生");
		old.setLastUpdateTime(1L);
		BookDao.getInstance(RuntimeEnvironment.getApplication()).save(old, true);

		BookDetialActivity3 a = open(1);
		List<String> shown = texts(header(a));
		for (String s : new String[] {"都市之巅峰人生", "林风", "都市", "125.0万字", "热血 爽文", "1300",
				"鲜花", "皇冠", "书虫小明", "X 2"}) {
			assertTrue(s + " in " + shown, shown.contains(s));
		}
		assertEquals("已追书", text(header(a), R.id.btnzhui));
		// hasUpdate(1) becomes true and the book also lands in SBookStore.
		assertTrue(BookDao.getInstance(a).hasUpdate(1));
		assertNotNull(SBookStore.get(1));
		header(a).findViewById(R.id.tvexpand).performClick();
		assertEquals("收起", text(header(a), R.id.tvexpand));
	}

	@Test
	public void finishedBookShowsWanjieAndIsSavedLocally() throws Exception {
		BookDetialActivity3 a = open(2);
		assertEquals("完结", text(header(a), R.id.tvupdatetime));
		assertNotNull(BookDao.getInstance(a).findBook(2));
	}

	@Test
	public void followAndUnfollowChangeShelfCountAndText() throws Exception {
		login(1001, 500);
		// A one-element counter lets the anonymous shelf receiver count broadcasts; it is not
		// stored, so counting relies on its constructor registering it.
		final int[] shelfBroadcasts = {0};
		new BookShelfReceiver(RuntimeEnvironment.getApplication()) {
			@Override
			public void onReceive(Context context, Intent intent) {
				shelfBroadcasts[0]++;
			}
		};
		BookDetialActivity3 a = open(3);
		String count = text(header(a), R.id.tvzhui);
		header(a).findViewById(R.id.btnzhui).performClick();
		// Each toggle must both change the server's shelf and send exactly one more broadcast: 1
		// after following, 2 after unfollowing.
		waitFor(() -> server.state().onShelf(1001, 3) && shelfBroadcasts[0] == 1);
		assertEquals("已追书", text(header(a), R.id.btnzhui));
		assertEquals(Integer.parseInt(count) + 1, Integer.parseInt(text(header(a), R.id.tvzhui)));

		// Unfollowing uses the surrounding zhuishu_rl, not btnzhui. It restores the original count
		// and removes the book from local storage.
		header(a).findViewById(R.id.zhuishu_rl).performClick();
		waitFor(() -> !server.state().onShelf(1001, 3) && shelfBroadcasts[0] == 2);
		assertEquals("追书", text(header(a), R.id.btnzhui));
		assertEquals(count, text(header(a), R.id.tvzhui));
		assertNull(BookDao.getInstance(a).findBook(3));
	}

	@Test
	public void offlineDetailOffersRetry() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Keeps the current network info so it can be restored for the retry.
		NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookDetialActivity3.class);
		intent.putExtra("EXTRA_BOOK_ID", 1L);
		BookDetialActivity3 a = start(BookDetialActivity3.class, intent);
		settle();
		// With no network, the header shows only the retry text.
		assertEquals("[网络不可用，点击重试]", texts(header(a)).toString());

		shadowOf(cm).setActiveNetworkInfo(online);
		// Clicking the empty view retries; it loads the book once the network info is back.
		header(a).findViewById(R.id.vempty).performClick();
		waitFor(() -> texts(header(a)).contains("都市之巅峰人生"));
		assertFalse(texts(header(a)).contains("网络不可用，点击重试"));
	}

	@Test
	public void likeAddsOneOncePerDay() throws Exception {
		login(1001, 500);
		BookDetialActivity3 a = open(1);
		int likes = Integer.parseInt(text(header(a), R.id.tvlu));
		header(a).findViewById(R.id.dianzhan_rl).performClick();
		waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(likes + 1, Integer.parseInt(text(header(a), R.id.tvlu)));
		assertEquals("+1", text(header(a), R.id.animation));
		assertEquals(1, server.state().praises.size());

		// The second like on the same day sends no new praise; the test waits only for the
		// animation to hide.
		header(a).findViewById(R.id.dianzhan_rl).performClick();
		waitFor(() -> header(a).findViewById(R.id.animation).getVisibility() == View.GONE);
		assertEquals(1, server.state().praises.size());
	}

	@Test
	public void likeButtonAsksALoggedOutUserToLogIn() throws Exception {
		BookDetialActivity3 a = open(1);
		header(a).findViewById(R.id.btnlulu).performClick();
		assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	/**
	 * Clicks the prop at the given index in the vdjs row and returns the dialog that click shows.
	 */
	private static Dialog openGiftDialog(BookDetialActivity3 a, int propIndex) {
		((LinearLayout) header(a).findViewById(R.id.vdjs)).getChildAt(propIndex).performClick();
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void giftSpendsPriceTimesCountAndReloadsTheRecords() throws Exception {
		login(1001, 500);
		BookDetialActivity3 a = open(1);
		Dialog d = openGiftDialog(a, 1);
		State.Prop prop = server.state().props.get(1);
		// Two presses raise the count from 1 to 3. With a price of 10, for example, the required
		// amount would read "30".
		d.findViewById(R.id.vadd).performClick();
		d.findViewById(R.id.vadd).performClick();
		assertEquals(String.valueOf(prop.price * 3), text(d.getWindow().getDecorView(), R.id.moneny_require));
		((EditText) d.findViewById(R.id.zengyan_et)).setText("好看");
		d.findViewById(R.id.submit_btn).performClick();
		// One gift already exists in the server state, so a successful send makes the size 2 and
		// closes the dialog.
		waitFor(() -> server.state().gifts.size() == 2 && !d.isShowing());
		State.Gift gift = server.state().gifts.get(1);
		assertEquals(prop.id, gift.iCate);
		assertEquals(3, gift.score);
		assertEquals("好看", gift.area);
		// The server deducts price times count from the balance of 500.
		assertEquals(500 - prop.price * 3, server.state().user(1001).vipMoney);
		waitFor(() -> texts(header(a)).contains("X 3"));
	}

	@Test
	public void giftWithTooFewCoinsShowsTheShortfallAndTheWayToRecharge() throws Exception {
		login(1002, 0);
		BookDetialActivity3 a = open(1);
		Dialog d = openGiftDialog(a, 0);
		// With a balance of 0, the dialog shows the shortfall text before any submit.
		assertEquals("书币不够", text(d.getWindow().getDecorView(), R.id.moneny_less));
		d.findViewById(R.id.submit_btn).performClick();
		settle();
		assertEquals("书币余额不足，请先充值", ShadowToast.getTextOfLatestToast());
		// The refused submit adds no gift, so the list still holds only the existing one.
		assertEquals(1, server.state().gifts.size());
		d.findViewById(R.id.charge_tv).performClick();
		assertEquals("com.bravedor.reader.app.ui.ChargeActivity", nextStarted().getComponent().getClassName());
	}

	@Test
	public void giftWithoutLoginGoesToLogin() throws Exception {
		BookDetialActivity3 a = open(1);
		Dialog d = openGiftDialog(a, 0);
		d.findViewById(R.id.submit_btn).performClick();
		assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertEquals(1, server.state().gifts.size());
	}

	@Test
	public void moreGiftRecordsListsThemAll() throws Exception {
		for (int i = 0; i < 5; i++) {
			State.Gift g = new State.Gift();
			g.uid = 1002;
			g.bid = 1;
			g.iCate = 1;
			g.score = 10 + i;
			// Adds five gifts dated 06-01 to 06-05 with scores 10 to 14, so the records screen
			// lists six rows with the existing one.
			g.addtime = "2024-06-0" + (i + 1) + " 10:00:00";
			server.state().gifts.add(g);
		}
		BookDetialActivity3 a = open(1);
		View more = null;
		LinearLayout records = (LinearLayout) header(a).findViewById(R.id.proplayout);
		for (int i = 0; i < records.getChildCount(); i++) {
			View v = records.getChildAt(i);
			// more stays null if no child has the link text, and the click below then throws.
			if (v instanceof TextView && "查看更多赠送礼物".equals(((TextView) v).getText().toString())) more = v;
		}
		more.performClick();
		Activity records2 = startNext(a);
		assertTrue(records2 instanceof MorePengchangRecordActivity);
		ListView rows = (ListView) records2.findViewById(R.id.listview);
		waitFor(() -> rows.getAdapter().getCount() == 6);
		// The row at index 5 is expected to show a record other than the five added, dated 05-22
		// with count 2.
		assertEquals("[书虫小明, * 2, 05-22]", texts(rows.getAdapter().getView(5, null, rows)).toString());
	}

	@Test
	public void shareOffersTheBookLinkWithTheChannel() throws Exception {
		BookDetialActivity3 a = open(1);
		header(a).findViewById(R.id.share_iv).performClick();
		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
		// The shared text carries the book path with the app's channel_id string as the u
		// parameter.
		assertTrue(text, text.contains("/book/1/?u=" + a.getString(R.string.channel_id)));
	}

	/**
	 * An EventBus subscriber, public so the bus can call onEventMainThread. It records each
	 * DownloadTask status it sees.
	 */
	public static class Events {
		final List<DownloadStatus> seen = new ArrayList<>();
		View wheel;
		boolean wheelShown;

		public void onEventMainThread(DownloadTask task) {
			seen.add(task.status);
			// ORs in each observation, so the flag stays true if the progress wheel was visible
			// during any event.
			wheelShown |= wheel.getVisibility() == View.VISIBLE;
		}
	}

	@Test
	public void downloadStoresTheBookForReadingOffline() throws Exception {
		login(1001, 500);
		BookDetialActivity3 a = open(1);
		Events events = new Events();
		events.wheel = header(a).findViewById(R.id.vprogress);
		EventBus.getDefault().register(events);
		header(a).findViewById(R.id.btndownload).performClick();
		// Waits for a success status; loading must also have been seen, and the wheel is hidden
		// again afterwards.
		waitFor(() -> events.seen.contains(DownloadStatus.success));
		EventBus.getDefault().unregister(events);
		assertTrue(events.seen.contains(DownloadStatus.loading));
		assertTrue(events.wheelShown);
		assertEquals(View.GONE, header(a).findViewById(R.id.vprogress).getVisibility());
		assertNotNull(BookDao.getInstance(a).findBook(1));
		String vipText = server.state().chapter(103).text;
		List<String> titles = new ArrayList<>();
		for (State.Chapter c : server.state().book(1).chapters) titles.add(c.Title);
		// The expected texts and titles are read first. Once the server is stopped, every later
		// read must come from local storage.
		server.stop();

		BookStorage storage = BookStorage.getInstance(a);
		// Chapter 101 is stored readable. Chapter 103 is stored encrypted and decrypts with its
		// vipKey to the server's text. Chapter 104 is not stored.
		assertFalse(storage.readChapter(1001, 1, 101).Contents.isEmpty());
		BookChapter vip = storage.readChapter(1001, 1, 103);
		assertEquals(vipText, CryptoUtils.decrypt(vip.vipKey, vip.Contents));
		assertNull(storage.readChapter(1001, 1, 104));
		// the reader finds the book's chapter list without the server
		Intent read = new Intent(a, ReaderActivity.class);
		read.putExtra("EXTRA_BOOK_ID", 1L);
		Activity reader = start(ReaderActivity.class, read);
		settle();
		List<String> shown = texts(reader.getWindow().getDecorView());
		// Keeps only the chapter titles among the reader's texts; at least one must be shown.
		shown.retainAll(titles);
		assertFalse(shown.isEmpty());
	}

	@Test
	public void commentsArePagedRefreshedAndOpenTheirReplies() throws Exception {
		login(1001, 500);
		for (int i = 0; i < 4; i++) addTopic("话题" + i);
		BookDetialActivity3 a = open(1);
		BookCommentsFragment f = a.detailFragment;
		// 2 header rows plus a first page of 5 of the 6 comments, four added and two already on
		// the server; the count label shows "(6)".
		assertEquals(2 + 5, f.adapter.getCount());
		assertTrue(texts(f.adapter.countText).contains("(6)"));
		// scrolled to the end: the next page
		f.listView.onScroll(list(a), 0, list(a).getCount(), list(a).getCount());
		f.listView.onScrollStateChanged(list(a), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitFor(() -> f.adapter.getCount() == 2 + 6);
		// a reply preview: the content after the name is set small
		Spanned reply = (Spanned) ((TextView) f.adapter.getView(7, null, list(a)).findViewById(R.id.vitem1)).getText();
		AbsoluteSizeSpan[] small = reply.getSpans(0, reply.length(), AbsoluteSizeSpan.class);
		// The small-size span must start at the full-width colon after the name.
		assertEquals(reply.toString().indexOf('：'), reply.getSpanStart(small[0]));
		ListView rows = list(a);
		assertEquals("[没有更多了]", texts(rows.getAdapter().getView(rows.getCount() - 1, null, rows)).toString());

		addTopic("新话题");
		a.findViewById(R.id.btn_refresh).performClick();
		// Refreshing reloads only the first page, so the count returns to 2 + 5 while the total
		// label becomes "(7)".
		waitFor(() -> f.adapter.getCount() == 2 + 5 && texts(f.adapter.countText).contains("(7)"));

		// 写书评: the posted comment reloads the list
		a.vipZhuiLayout.performClick();
		Activity editor = startNext(a);
		((EditText) editor.findViewById(R.id.ettitle)).setText("好书");
		((EditText) editor.findViewById(R.id.etcontent)).setText("值得一读");
		editor.findViewById(R.id.vsend).performClick();
		waitFor(() -> texts(f.adapter.countText).contains("(8)"));
		// The server holds 7 topics before the post, so the new comment is at index 7 and the
		// label reads "(8)".
		assertEquals("值得一读", server.state().topics.get(7).contents);

		View row = f.adapter.getView(2, null, list(a));
		row.performClick();
		assertEquals(ReplyActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	private void addTopic(String title) {
		State.Topic t = new State.Topic();
		// Basing the id on the list size gives each added topic a different id.
		t.id = 9000 + server.state().topics.size();
		t.bid = 1;
		t.uid = 1002;
		t.Title = title;
		t.contents = title;
		t.postTime = "2024-06-01 10:00:00";
		server.state().topics.add(t);
	}

	@Test
	public void readOpensTheReaderOnTheBook() throws Exception {
		BookDetialActivity3 a = open(1);
		header(a).findViewById(R.id.btnread).performClick();
		// Both the header's read button and the bottom readLayout must open ReaderActivity for
		// book 1.
		Intent header = nextStarted();
		a.readLayout.performClick();
		for (Intent i : new Intent[] {header, nextStarted()}) {
			assertEquals(ReaderActivity.class.getName(), i.getComponent().getClassName());
			assertEquals(1L, i.getLongExtra("EXTRA_BOOK_ID", 0));
		}
	}
}
