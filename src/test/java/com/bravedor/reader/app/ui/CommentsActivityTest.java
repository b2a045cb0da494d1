/*
 * Exercises the comment topics of a book: CommentsActivity hosting a CommentFragment in
 * R.id.container, against topics held in the test server's State. Tests add topics straight into
 * State.topics and open screens by intent with EXTRA_BOOK_ID and EXTRA_TITLE. They read visible
 * texts only after laying out the decor view again, since ListView rows exist only after layout.
 * Paging is driven by scrollToEnd, then tests wait on the adapter count: 5 after the first page, 7
 * after the second.
 */
package com.bravedor.reader.app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bravedor.reader.AppTestBase;
import com.bravedor.reader.api.CommonParams;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.db.User;
import com.bravedor.reader.model.Topic;
import com.quwang.readToday.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.State;

/** Comment topics of a book (CommentsActivity with CommentFragment) against the backend stand-in. */
public class CommentsActivityTest extends AppTestBase {

	public static void login() {
		// Only the token and the saved user are set; no account refresh runs.
		CommonParams.setToken("tok-1001");
		App.saveUser(new User(1001L));
	}

	public static void layout(Activity a) {
		measureAndLayout(a.getWindow().getDecorView(), 1600);
	}

	public static java.util.List<String> shown(Activity a) {
		// Lays out again first, so rows added since the previous pass appear in texts.
		layout(a);
		return texts(a.getWindow().getDecorView());
	}

	static CommentsActivity comments(long bookId) throws Exception {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), CommentsActivity.class);
		i.putExtra("EXTRA_BOOK_ID", bookId);
		i.putExtra("EXTRA_TITLE", "书名");
		CommentsActivity a = start(CommentsActivity.class, i);
		// Settling and laying out let the first load apply and its rows exist before a test
		// inspects them.
		settle();
		layout(a);
		return a;
	}

	static CommentFragment list(CommentsActivity a) {
		return (CommentFragment) a.getSupportFragmentManager().findFragmentById(R.id.container);
	}

	private void addTopics(long bookId, int n) {
		// Topic ids run from 901 to 900 + n, all posted by uid 1002. postTime appends k after "0",
		// so the day field has two digits only while k is at most 9. With 7 topics the first page
		// holds 题7 down to 题3, and 题1 arrives with the second.
		for (int k = 1; k <= n; k++) {
			State.Topic t = new State.Topic();
			t.id = 900 + k;
			t.bid = bookId;
			t.uid = 1002;
			t.Title = "题" + k;
			t.contents = "内容" + k;
			t.postTime = "2024-06-0" + k + " 10:00:00";
			server.state().topics.add(t);
		}
	}

	/** Scrolls to the end of the list and lets it come to rest, as a fling to the bottom does. */
	public static void scrollToEnd(Activity a, com.bravedor.reader.widget.RefreshListView refresh) throws Exception {
		ListView lv = refresh.getRefreshableView();
		// setSelection targets the last row that is not a footer, e.g. count 7 with one footer
		// gives position 5.
		layout(a); // a ListView drops a selection made before it has laid out rows that just came
		lv.setSelection(lv.getCount() - lv.getFooterViewsCount() - 1);
		layout(a);
		// Reports the idle scroll state that a finished fling to the bottom would, once the list
		// is laid out at its end.
		refresh.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	@Test
	public void readerToolbarOpensCommentsFiveAPageAndMoreAtTheEnd() throws Exception {
		addTopics(3, 7);
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ReaderActivity.class);
		i.putExtra("EXTRA_BOOK_ID", 3L);
		i.putExtra("EXTRA_TITLE", "山河旧梦");
		ReaderActivity reader = start(ReaderActivity.class, i);
		settle();
		// Toolbar item 3 of the reader opens the comments, and startNext returns the
		// CommentsActivity it started. Its footer reads 正在加载… while more pages remain and 没有更多了
		// after the last.
		reader.settingToolBar.getItemView(3).performClick();
		CommentsActivity a = (CommentsActivity) startNext(reader);
		CommentFragment f = list(a);
		waitFor(() -> f.adapter.getCount() == 5);
		assertTrue(shown(a).containsAll(java.util.Arrays.asList("山河旧梦", "题7", "内容7", "题3", "正在加载…")));
		scrollToEnd(a, f.listView);
		waitFor(() -> f.adapter.getCount() == 7);
		assertTrue(shown(a).containsAll(java.util.Arrays.asList("题1", "没有更多了")));
	}

	@Test
	public void floatingButtonReloadsFromTheFirstPage() throws Exception {
		addTopics(3, 7);
		CommentsActivity a = comments(3);
		CommentFragment f = list(a);
		waitFor(() -> f.adapter.getCount() == 5);
		scrollToEnd(a, f.listView);
		waitFor(() -> f.adapter.getCount() == 7);
		// The refresh button must drop back to the first page of 5 without leaving the
		// pull-to-refresh state on, and the footer returns to 正在加载….
		a.findViewById(R.id.btn_refresh).performClick();
		waitFor(() -> f.adapter.getCount() == 5);
		assertFalse(f.listView.isRefreshing());
		assertTrue(shown(a).contains("正在加载…"));
	}

	@Test
	public void rowOpensItsRepliesAndAReplyLineOpensThemPrefilled() throws Exception {
		CommentsActivity a = comments(1);
		waitFor(() -> list(a).adapter.getCount() == 2);
		layout(a);
		ListView lv = list(a).listView.getRefreshableView();
		View row = null;
		// Rows are matched by the Topic under tag_topic, not by child index. If topic 2 has no
		// visible row, row stays null and the click below fails.
		for (int k = 0; k < lv.getChildCount(); k++) {
			Topic t = (Topic) lv.getChildAt(k).getTag(R.id.tag_topic);
			if (t != null && t.id == 2) row = lv.getChildAt(k);
		}
		row.performClick();
		ReplyActivity replies = (ReplyActivity) startNext(a);
		waitFor(() -> replies.replyAdapter.getCount() == 2);
		assertTrue(shown(replies).containsAll(java.util.Arrays.asList("太好看了", "穷书生：同感，作者加油！   05-21")));
		// the first reply line shows the newest reply, by 林风
		TextView line = row.findViewById(R.id.vitem1);
		((Spanned) line.getText()).getSpans(0, line.length(), ClickableSpan.class)[0].onClick(line);
		// Tapping the ClickableSpan in vitem1 opens ReplyActivity for the same topic, with etreply
		// prefilled as "回复@林风: ".
		ReplyActivity quoting = (ReplyActivity) startNext(a);
		assertEquals(2, quoting.topic.id);
		assertEquals("回复@林风: ", ((EditText) quoting.findViewById(R.id.etreply)).getText().toString());
	}

	@Test
	public void bookWithoutCommentsOffersTheFirstOne() throws Exception {
		// Book 3 has no topics unless a test adds them, so the empty state shows and state_button
		// starts AddCommentActivity with the same EXTRA_BOOK_ID.
		CommentsActivity a = comments(3);
		assertTrue(shown(a).containsAll(java.util.Arrays.asList("暂无评论", "快来抢沙发")));
		a.findViewById(R.id.state_button).performClick();
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(AddCommentActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(3L, next.getLongExtra("EXTRA_BOOK_ID", 0));
	}

	@Test
	public void addButtonAsksForLoginFirst() throws Exception {
		CommentsActivity a = comments(1);
		// Logged out, the add button share_iv must start LoginActivity.
		a.findViewById(R.id.share_iv).performClick();
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void offlineShowsTheNetworkStateAndItsButtonReloads() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The active network info is kept so it can be restored after the offline load. Once it is
		// back, state_button reloads book 1's 2 topics and the offline message disappears.
		NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		CommentsActivity a = comments(1);
		assertTrue(shown(a).containsAll(java.util.Arrays.asList("网络不可用，点击重试", "刷新")));
		shadowOf(cm).setActiveNetworkInfo(online);
		a.findViewById(R.id.state_button).performClick();
		CommentFragment f = list(a);
		waitFor(() -> f.adapter.getCount() == 2);
		assertFalse(shown(a).contains("网络不可用，点击重试"));
	}
}
