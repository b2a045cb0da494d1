/*
 * Tests ReaderActivity's paging, menus, progress, VIP purchases and account changes against books
 * held in the test server's State. pageList mixes Page items with BookChapter items whose page is
 * a ChapterSubscribeFragment. page returns the current Page or null, and placeholder finds the
 * fragment showing the current chapter. open keeps its ActivityController so tests can later
 * pause, destroy or deliver newIntent to the same reader. tap and swipe send raw touch events to
 * pageView, and menu clicks settingToolBar items by index.
 */
package com.bravedor.reader.app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bravedor.reader.AppTestBase;
import com.bravedor.reader.api.CommonParams;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.data.cache.SBookStore;
import com.bravedor.reader.db.SBook;
import com.bravedor.reader.db.User;
import com.bravedor.reader.model.BookChapter;
import com.bravedor.reader.model.Page;
import com.bravedor.reader.uiupdate.BookDetialActivity3;
import com.bravedor.reader.uiupdate.MainActivity3;
import com.bravedor.reader.widget.BookView;
import com.quwang.readToday.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import backend.State;

/**
 * 阅读界面：打开、翻页、目录、相关推荐、工具栏、进度、追书、VIP 订阅、批量订阅、账户变化
 */
public class ReaderTest extends AppTestBase {

	/**
	 * Reassigned on every open. Lifecycle and newIntent calls therefore act on the reader opened
	 * last.
	 */
	private ActivityController<ReaderActivity> controller;

	private static void login(long uid, long vipMoney, long diamonds) {
		// Sets only the local session. The server's balances stay as they are, so tests that need
		// both to agree set the server too.
		CommonParams.setToken("tok-" + uid);
		User user = new User(uid);
		user.setVipMoney(vipMoney);
		user.setDiamonds(diamonds);
		App.saveUser(user);
	}

	private ReaderActivity open(long bookId, long chapterId) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReaderActivity.class)
				.putExtra("EXTRA_BOOK_ID", bookId).putExtra("EXTRA_TITLE", "书名");
		// With chapterId 0 or less the extra is left out. Tests then see the book's first chapter,
		// or the saved progress.
		if (chapterId > 0) intent.putExtra("EXTRA_CHAPTER_ID", chapterId);
		controller = Robolectric.buildActivity(ReaderActivity.class, intent).setup();
		ReaderActivity a = controller.get();
		// 当前项是一页正文，或是已有状态的占位页（订阅、登录、网络异常）
		waitFor(() -> a.pageList != null && (page(a) != null
				|| a.chapterPositions.get(((BookChapter) a.pageList.get(a.pageView.getCurrentItem())).id) != null));
		return a;
	}

	private static void waitForPage(ReaderActivity a, long cid) throws Exception {
		// Matches on cid, so the wait passes only once that chapter has been paged.
		waitFor(() -> page(a) != null && page(a).cid == cid);
	}

	/** 40 段文字，分成好几页 */
	private void longChapter(long cid) {
		StringBuilder text = new StringBuilder();
		// Each of the 40 paragraphs ends in a newline; the text is long enough that the chapter
		// needs more than one page.
		for (int i = 0; i < 40; i++) text.append("第").append(i).append("段，这一段的文字比一行要长一些。\n");
		server.state().chapter(cid).text = text.toString();
	}

	private static void setOnline(boolean online) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Online means a connected Wi-Fi NetworkInfo; offline means no active network at all.
		shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	/** 点击阅读页的左（0.1）、中（0.5）、右（0.9）部 */
	private static void tap(ReaderActivity a, float fx) throws Exception {
		View v = a.pageView;
		// x is a fraction of the width at the vertical centre. Tests use 0.1 for the previous
		// page, 0.5 to toggle the toolbar and 0.9 for the next page.
		float x = v.getWidth() * fx, y = v.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// DOWN and UP land at the same point 50 ms apart, so the pager sees a tap, not a drag.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		settle();
	}

	/** 手指从 from 滑到 to（宽度的比例） */
	private static void swipe(ReaderActivity a, float from, float to) throws Exception {
		View v = a.pageView;
		float y = v.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() * from, y, 0));
		for (int i = 1; i <= 5; i++) {
			// Five steps of (to - from) / 5 each. From 0.8 to 0.2 they visit 0.68, 0.56, 0.44,
			// 0.32, and the fifth event, at 0.2, is ACTION_UP.
			float x = v.getWidth() * (from + (to - from) * i / 5);
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, i < 5 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, x, y, 0));
		}
		// One second of idle time lets the pager finish moving before settle.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		settle();
	}

	/** 当前显示的页，显示的是章节占位页（订阅、登录、网络异常）时为 null */
	private static Page page(ReaderActivity a) {
		Object item = a.pageList.get(a.pageView.getCurrentItem());
		return item instanceof Page ? (Page) item : null;
	}

	/** 当前显示的章节占位页 */
	private static View placeholder(ReaderActivity a) {
		// Meant for times when a placeholder is current; the cast fails if a Page is current.
		BookChapter chapter = (BookChapter) a.pageList.get(a.pageView.getCurrentItem());
		for (Fragment f : a.getSupportFragmentManager().getFragments()) {
			if (f instanceof ChapterSubscribeFragment && ((ChapterSubscribeFragment) f).chapter.id == chapter.id) return f.getView();
		}
		throw new AssertionError("no page for " + chapter.id);
	}

	private static void menu(ReaderActivity a, int item) throws Exception {
		a.settingToolBar.getItemView(item).performClick();
		settle();
	}

	@Test
	public void opensChapterSplitIntoPages() throws Exception {
		longChapter(301);
		ReaderActivity a = open(3, 0);
		Page p = page(a);
		assertEquals(301, p.cid);
		assertEquals(0, p.index);
		assertTrue(p.count > 1);
		// Only the first 15 characters are compared, and no page may hold more lines than a
		// BookView fits.
		assertEquals("第0段，这一段的文字比一行要长", p.content.get(0).substring(0, 15));
		assertTrue(p.content.size() <= new BookView(a).getLineCount());
		assertEquals("书名", ((TextView) a.findViewById(R.id.title)).getText().toString());
	}

	@Test
	public void turnsPagesAndOpensNextChapterFetchedAhead() throws Exception {
		login(1001, 500, 50);
		longChapter(301);
		ReaderActivity a = open(3, 0);
		tap(a, 0.9f);
		assertEquals(1, page(a).index);
		tap(a, 0.1f);
		assertEquals(0, page(a).index);
		swipe(a, 0.8f, 0.2f);
		assertEquals(1, page(a).index);
		swipe(a, 0.2f, 0.8f);
		assertEquals(0, page(a).index);
		tap(a, 0.5f);
		assertEquals(View.VISIBLE, a.settingToolBar.getVisibility());
		tap(a, 0.5f);
		assertNotEquals(View.VISIBLE, a.settingToolBar.getVisibility());
		// 下一章已随本章一起取回：断网也能翻进去
		setOnline(false);
		// count - 1 taps reach 301's last page, and one more crosses into 302 while offline.
		for (int i = 1; i < page(a).count; i++) tap(a, 0.9f);
		tap(a, 0.9f);
		assertEquals(302, page(a).cid);
		assertEquals("掌门说她资质平平", page(a).content.get(0).substring(0, 8));
	}

	@Test
	public void contentsDrawerMarksAndOpensChaptersAndJumpsToTheEnds() throws Exception {
		State.Book book = server.state().book(7);
		// Appends 40 chapters, ids 7100 to 7139, each linked to the previous one by PrevID and
		// NextID. Titles run from 第3章 (i = 0) to 第42章 (i = 39).
		for (int i = 0; i < 40; i++) {
			State.Chapter prev = book.chapters.get(book.chapters.size() - 1), c = new State.Chapter();
			c.id = 7100 + i;
			c.bid = 7;
			c.Title = "第" + (i + 3) + "章";
			c.text = "正文";
			c.PrevID = prev.id;
			prev.NextID = c.id;
			book.chapters.add(c);
		}
		ReaderActivity a = open(7, 702);
		menu(a, 1);
		((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
		settle();
		assertTrue(a.getSlidingMenu().isMenuShowing());
		ListView list = a.contentsList;
		// The reader opened 702, and row 1 of the contents must be drawn in 0xFFFF7043.
		assertEquals(0xFFFF7043, ((TextView) list.getChildAt(1).findViewById(R.id.chapterlist_title)).getCurrentTextColor());
		a.sortView.performClick();
		// sortView first jumps to the last row, and its label becomes 回到顶部; the second click
		// returns to the top. Each jump gets 2 s of idle time to scroll.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(list.getCount() - 1, list.getLastVisiblePosition());
		assertEquals("回到顶部", a.sortView.getText().toString());
		a.sortView.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(0, list.getFirstVisiblePosition());
		list.getChildAt(0).performClick();
		waitForPage(a, 701);
		assertFalse(a.getSlidingMenu().isMenuShowing());
	}

	@Test
	public void relatedDrawerLoadsBooksOfTheAuthor() throws Exception {
		ReaderActivity a = open(1, 101);
		menu(a, 1);
		((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
		waitFor(() -> texts(a.contentsMenu).contains("万古神帝传"));
		ListView list = (ListView) a.contentsMenu.getChildAt(1);
		// Laying out the list by hand at 300x800 creates child 0 before it is clicked.
		list.layout(0, 0, 300, 800);
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(BookDetialActivity3.class.getName(), next.getComponent().getClassName());
		assertEquals(8, next.getLongExtra("EXTRA_BOOK_ID", 0));
	}

	@Test
	public void toolbarPreviousChapterNightModeCommentsAndShelf() throws Exception {
		ReaderActivity a = open(3, 302);
		tap(a, 0.5f);
		menu(a, 0);
		waitForPage(a, 301);
		// The current mode is read first, so the assertions hold from either starting mode, and
		// the label names the other mode.
		boolean night = a.readerSettings.nightMode;
		menu(a, 2);
		assertEquals(!night, a.readerSettings.nightMode);
		assertEquals(night ? "日间" : "夜间", a.settingToolBar.getItemView(2).getText().toString());
		menu(a, 3);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(CommentsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(3, next.getLongExtra("EXTRA_BOOK_ID", 0));
		// The bookshelf action must start MainActivity3 and finish the reader.
		shadowOf(a).clickMenuItem(R.id.action_bookshelf);
		next = shadowOf(a).getNextStartedActivity();
		assertEquals(MainActivity3.class.getName(), next.getComponent().getClassName());
		assertTrue(a.isFinishing());
		// CLEAR_TOP recreates the main screen below, which shows its shelf
		start(MainActivity3.class, next);
		assertEquals("second", MainActivity3.tabHost.getCurrentTabTag());
	}

	@Test
	public void leavingSavesProgressAndReopeningReturnsThere() throws Exception {
		login(1001, 500, 50);
		longChapter(101);
		ReaderActivity a = open(1, 0);
		tap(a, 0.9f);
		// Destroying the reader must save its progress. Reopening with chapterId 0 then lands on
		// chapter 101, page index 1, which the tap had reached.
		controller.pause().stop().destroy();
		waitFor(() -> server.state().mark(1001, 1).cid == 101);
		a = open(1, 0);
		assertEquals(101, page(a).cid);
		assertEquals(1, page(a).index);
	}

	@Test
	public void leavingABookOffTheShelfAsksToFollowIt() throws Exception {
		login(1001, 500, 50);
		SBook book = new SBook();
		book.setId(3L);
		// Book 3 is put into SBookStore before opening. Back then asks 追 or 不追, and the positive
		// button must put book 3 on the server shelf and close the reader.
		SBookStore.put(book);
		ReaderActivity a = open(3, 0);
		a.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(texts(dialog.getWindow().getDecorView()).containsAll(Arrays.asList("追", "不追")));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> server.state().onShelf(1001, 3));
		assertTrue(a.isFinishing());
	}

	@Test
	public void buysVipChapterAndShowsItsDecryptedText() throws Exception {
		login(1001, 500, 50);
		ReaderActivity a = open(2, 202);
		View buy = placeholder(a);
		// The chapter costs 15, and after buying, Diamonds drops from 50 to 35. autoBuys gains the
		// entry "1001:2", the user and the book.
		assertTrue(texts(buy).containsAll(Arrays.asList("订阅本章需要支付：15书币", "500 书币", "50 赠币", "立即订阅")));
		buy.findViewById(R.id.vcharge).performClick();
		waitForPage(a, 202);
		assertTrue(server.state().bought(1001, 202));
		assertEquals(35, server.state().user(1001).Diamonds);
		assertTrue(server.state().autoBuys.contains("1001:2"));
		assertEquals("夜里，断剑中走出一个白衣少女。", page(a).content.get(0));
	}

	@Test
	public void buysSeveralChaptersAndReturnsToTheFirst() throws Exception {
		// 余额正好够订阅两章
		server.state().user(1001).vipMoney = 20;
		// Both server and session get 20 and 10, so the screen and the purchase agree.
		server.state().user(1001).Diamonds = 10;
		login(1001, 20, 10);
		ReaderActivity a = open(2, 202);
		placeholder(a).findViewById(R.id.tvmore).performClick();
		Activity more = startNext(a);
		// The batch screen lists 3 chapters. After checking btnselect and clicking row 0, the
		// selection costs 30, and the server then owns 202 and 203: two chapters at 15 each.
		waitFor(() -> ((ListView) more.findViewById(R.id.listview)).getCount() == 3);
		((ToggleButton) more.findViewById(R.id.btnselect)).setChecked(true);
		ListView list = more.findViewById(R.id.listview);
		list.performItemClick(null, 0, 0);
		assertEquals("订阅所选章节需要支付：30书币", ((TextView) more.findViewById(R.id.tvamount)).getText().toString());
		assertTrue(more.findViewById(R.id.vconfirm).isEnabled());
		more.findViewById(R.id.vconfirm).performClick();
		waitFor(more::isFinishing);
		assertTrue(server.state().bought(1001, 202) && server.state().bought(1001, 203));
		// singleTask: the system hands the reader's start to the reader below
		controller.newIntent(shadowOf(more).getNextStartedActivity());
		// The reader must return to the first bought chapter, 202.
		waitForPage(a, 202);
	}

	@Test
	public void loggingInRebuildsThePages() throws Exception {
		// User 1002 has nothing to spend, so vcharge opens ChargeActivity. Logging 1001 in must
		// rebuild the placeholder with 500 书币 and 立即订阅 without reopening.
		login(1002, 0, 0);
		ReaderActivity a = open(2, 202);
		placeholder(a).findViewById(R.id.vcharge).performClick();
		assertEquals(ChargeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		login(1001, 500, 50);
		settle();
		assertTrue(texts(placeholder(a)).containsAll(Arrays.asList("500 书币", "立即订阅")));
	}

	@Test
	public void storedVipChapterIsDecryptedOffline() throws Exception {
		// 1001 已买下 103：读 102 时一起取回（加密存放）
		login(1001, 500, 50);
		ReaderActivity a = open(1, 102);
		// Going offline after opening means chapter 103 can come only from what the reader already
		// stored.
		setOnline(false);
		tap(a, 0.9f);
		assertEquals(103, page(a).cid);
		assertEquals("靠着古书里的知识，陈阳接下了第一", page(a).content.get(0));
	}

	@Test
	public void pagingBackLandsOnThePreviousChaptersLastPageAndStopsAtTheEnds() throws Exception {
		longChapter(301);
		ReaderActivity a = open(3, 302);
		// Paging forward on 302 stays there. Toolbar item 0 on 301 keeps 301.
		tap(a, 0.9f);
		assertEquals(302, page(a).cid);
		tap(a, 0.1f);
		waitForPage(a, 301);
		assertEquals(page(a).count - 1, page(a).index);
		a.settingToolBar.getItemView(0).performClick();
		settle();
		assertEquals(301, page(a).cid);
	}

	@Test
	public void chapterNeedingLoginReturnsToItAfterLogin() throws Exception {
		ReaderActivity a = open(2, 202);
		assertTrue(texts(placeholder(a)).contains("阅读本章节需要登录"));
		placeholder(a).findViewById(R.id.state_button).performClick();
		Activity login = startNext(a);
		((EditText) login.findViewById(R.id.etaccount)).setText("reader01");
		((EditText) login.findViewById(R.id.etpassword)).setText("pass123");
		login.findViewById(R.id.btnlogin).performClick();
		waitFor(login::isFinishing);
		// The login screen's started intent reaches the reader through newIntent. The reader must
		// then show 202's purchase offer with 1001's 500 书币.
		controller.newIntent(shadowOf(login).getNextStartedActivity());
		waitFor(() -> a.chapterPositions.get(202) == 5000);
		assertTrue(texts(placeholder(a)).containsAll(Arrays.asList("500 书币", "立即订阅")));
	}

	@Test
	public void offlineChapterOffersARetryThatReloads() throws Exception {
		setOnline(false);
		ReaderActivity a = open(3, 0);
		// Opened offline, the chapter's page shows 网络异常 and 刷新. Once online, state_button must
		// load 301.
		assertTrue(texts(placeholder(a)).containsAll(Arrays.asList("网络异常", "刷新")));
		setOnline(true);
		placeholder(a).findViewById(R.id.state_button).performClick();
		waitForPage(a, 301);
	}

	@Test
	public void refusedPurchaseKeepsTheBuyPage() throws Exception {
		login(1001, 500, 50);
		ReaderActivity a = open(2, 202);
		// 打开后书币在别处花光了
		server.state().user(1001).vipMoney = 0;
		server.state().user(1001).Diamonds = 0;
		// The server refuses the purchase with 余额不足，请充值, nothing is bought, and the current item
		// stays a placeholder, so page returns null.
		placeholder(a).findViewById(R.id.vcharge).performClick();
		waitFor(() -> "余额不足，请充值".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(server.state().bought(1001, 202));
		assertNull(page(a));
	}

	@Test
	public void anotherBookStartedThroughTheReaderOpensAfresh() throws Exception {
		ReaderActivity a = open(3, 0);
		// A newIntent for book 4 must finish this reader and start one with EXTRA_BOOK_ID 4. After
		// destroy, the loading dialog must no longer show.
		a.showLoading(); // 一章正在加载
		Intent other = new Intent(a, ReaderActivity.class).putExtra("EXTRA_BOOK_ID", 4L);
		controller.newIntent(other);
		assertTrue(a.isFinishing());
		assertEquals(4, shadowOf(a).getNextStartedActivity().getLongExtra("EXTRA_BOOK_ID", 0));
		controller.pause().stop().destroy();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
