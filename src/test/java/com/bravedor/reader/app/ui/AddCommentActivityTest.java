/*
 * Posts comments through AddCommentActivity against a server that starts with two topics. The
 * tests cover reaching the editor from CommentsActivity, inserting an emoticon and sending, which
 * escapes angle brackets and reloads the list. They also cover refusing an empty title or blank
 * content, hiding the title field for a chapter comment, and a stale token. That last case keeps
 * the editor open, asks for login and adds no topic.
 */
package com.bravedor.reader.app.ui;

import static com.bravedor.reader.app.ui.CommentsActivityTest.comments;
import static com.bravedor.reader.app.ui.CommentsActivityTest.layout;
import static com.bravedor.reader.app.ui.CommentsActivityTest.list;
import static com.bravedor.reader.app.ui.CommentsActivityTest.login;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bravedor.reader.AppTestBase;
import com.bravedor.reader.api.CommonParams;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.db.User;
import com.quwang.readToday.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.State;

/** Writing a comment (AddCommentActivity) against the backend stand-in. */
public class AddCommentActivityTest extends AppTestBase {

	/**
	 * Opens the editor directly for book 1. A chapterId of 0 means a book comment; any other id is
	 * a chapter comment that uses title.
	 */
	private static AddCommentActivity editor(long chapterId, String title) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), AddCommentActivity.class);
		i.putExtra("EXTRA_BOOK_ID", 1L);
		i.putExtra("EXTRA_CHAPTER_ID", chapterId);
		i.putExtra("EXTRA_TITLE", title);
		return start(AddCommentActivity.class, i);
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private State.Topic lastTopic() {
		return server.state().topics.get(server.state().topics.size() - 1);
	}

	@Test
	public void postedCommentWithAnEmoticonIsSentAndReloadsTheList() throws Exception {
		login();
		CommentsActivity comments = comments(1);
		// Starts from the two topics already on the server, so a count of 3 later means the new
		// comment arrived.
		waitFor(() -> list(comments).adapter.getCount() == 2);
		comments.findViewById(R.id.share_iv).performClick();
		Activity add = startNext(comments);
		type(add, R.id.ettitle, "新评论");
		type(add, R.id.etcontent, "好<书>");
		((EditText) add.findViewById(R.id.etcontent)).setSelection(4);
		// The caret was placed at 4, the end of the four-character text, so the emoticon is
		// appended there.
		add.findViewById(R.id.vface).performClick();
		GridView faces = add.findViewById(R.id.gridface);
		assertEquals(View.VISIBLE, faces.getVisibility());
		// Lays out the editor so the face grid has child views; getChildAt(0) would otherwise
		// return nothing to click.
		layout(add);
		faces.performItemClick(faces.getChildAt(0), 0, 0);
		assertEquals("好<书>[微笑]", ((EditText) add.findViewById(R.id.etcontent)).getText().toString());
		add.findViewById(R.id.share_tv).performClick();
		waitFor(() -> list(comments).adapter.getCount() == 3);
		assertTrue(add.isFinishing());
		assertEquals("新评论", lastTopic().Title);
		// The server receives the text with < and > escaped as entities, while the editor and list
		// show them raw.
		assertEquals("好&lt;书&gt;[微笑]", lastTopic().contents);
		assertEquals(1001, lastTopic().uid);
		// the list reloaded on the broadcast: the new comment shows, its emoticon as a picture
		layout(comments);
		// Searches the visible rows for the one whose text matches, and checks that its emoticon
		// became a single ImageSpan.
		TextView content = null;
		ListView lv = list(comments).listView.getRefreshableView();
		for (int k = 0; k < lv.getChildCount(); k++) {
			TextView t = lv.getChildAt(k).findViewById(R.id.tvcontent);
			if (t != null && t.getText().toString().equals("好<书>[微笑]")) content = t;
		}
		assertEquals(1, ((Spanned) content.getText()).getSpans(0, content.length(), ImageSpan.class).length);
	}

	@Test
	public void emptyTitleOrContentIsRefusedBeforeSending() throws Exception {
		login();
		AddCommentActivity add = editor(0, "书名");
		// For a book comment the title field starts empty even though a title extra was passed.
		assertEquals("", ((EditText) add.findViewById(R.id.ettitle)).getText().toString());
		add.findViewById(R.id.share_tv).performClick();
		assertEquals("标题不能为空", String.valueOf(((EditText) add.findViewById(R.id.ettitle)).getError()));
		type(add, R.id.ettitle, "标题");
		type(add, R.id.etcontent, "   ");
		add.findViewById(R.id.vsend).performClick();
		assertEquals("内容不能为空", String.valueOf(((EditText) add.findViewById(R.id.etcontent)).getError()));
		settle();
		// The count is still 2 after settling, so neither refused attempt reached the server.
		assertEquals(2, server.state().topics.size());
		assertFalse(add.isFinishing());
	}

	@Test
	public void chapterCommentTakesTheChapterTitle() throws Exception {
		login();
		AddCommentActivity add = editor(102, "第二章");
		// A chapter comment hides the title field and sends EXTRA_TITLE as the title, with the
		// chapter id as cid.
		assertEquals(View.GONE, add.findViewById(R.id.ettitle).getVisibility());
		type(add, R.id.etcontent, "这章好看");
		add.findViewById(R.id.vsend).performClick();
		waitFor(add::isFinishing);
		assertEquals(102, lastTopic().cid);
		assertEquals("第二章", lastTopic().Title);
	}

	@Test
	public void refusedPostStaysOpenAndAsksForLogin() throws Exception {
		// The user is saved locally but the token is one the server does not accept. This makes
		// the server refuse the post.
		CommonParams.setToken("tok-stale");
		App.saveUser(new User(1001L));
		AddCommentActivity add = editor(0, "书名");
		type(add, R.id.ettitle, "标题");
		type(add, R.id.etcontent, "内容");
		add.findViewById(R.id.share_tv).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertFalse(add.isFinishing());
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		// The refusal also opens the login screen.
		assertEquals(LoginActivity.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		assertEquals(2, server.state().topics.size());
	}
}
