/*
 * Tests ReplyActivity: listing a topic's replies, sending a new one and quoting a writer. Each
 * test builds a Topic as the comment list passes it in EXTRA_DATA, starts the screen, and waits
 * until the reply adapter holds rows. The layout, login, scrollToEnd and shown helpers come from
 * CommentsActivityTest. The checks cover a reply with an emoticon, both in server state and on
 * screen, paging ten replies at a time, the error for empty input, and the quote text that tapping
 * a writer's name fills in.
 */
package com.bravedor.reader.app.ui;

import static com.bravedor.reader.app.ui.CommentsActivityTest.layout;
import static com.bravedor.reader.app.ui.CommentsActivityTest.login;
import static com.bravedor.reader.app.ui.CommentsActivityTest.scrollToEnd;
import static com.bravedor.reader.app.ui.CommentsActivityTest.shown;
import static org.junit.Assert.*;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.bravedor.reader.AppTestBase;
import com.bravedor.reader.model.Topic;
import com.quwang.readToday.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import backend.State;

/** The replies of one topic and writing a reply (ReplyActivity) against the backend stand-in. */
public class ReplyActivityTest extends AppTestBase {

	/** The topic as the comment list hands it on. */
	private static ReplyActivity replies(long id, int replyCount) throws Exception {
		// Only id and replyCount change between tests; the remaining fields form the topic header
		// shown above the replies.
		Topic t = new Topic();
		t.id = id;
		t.bid = 1;
		t.Vip = "0";
		t.username = "书虫小明";
		t.Title = "太好看了";
		t.contents = "古书的设定很新颖，追了！";
		t.postTime = "2024-05-21 20:30:00";
		t.replyCount = replyCount;
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ReplyActivity.class);
		i.putExtra("EXTRA_DATA", t);
		ReplyActivity a = start(ReplyActivity.class, i);
		// Waiting for at least one row means the first page request has returned before any
		// assertion runs.
		waitFor(() -> a.replyAdapter.getCount() > 0);
		return a;
	}

	@Test
	public void replyWithAnEmoticonIsSentAndListed() throws Exception {
		login();
		ReplyActivity a = replies(2, 2);
		assertTrue(shown(a).containsAll(Arrays.asList("太好看了", "(2)", "穷书生：同感，作者加油！   05-21",
				"林风：谢谢支持，会好好写的。   05-22")));
		((EditText) a.findViewById(R.id.etreply)).setText("说得对");
		((EditText) a.findViewById(R.id.etreply)).setSelection(3);
		// The cursor sits at 3, right after the three characters typed, so the emoticon chosen
		// next is inserted after them; tapping vface shows the grid.
		a.findViewById(R.id.vface).performClick();
		GridView faces = a.findViewById(R.id.gridface);
		assertEquals(View.VISIBLE, faces.getVisibility());
		// The grid has no child views until it is laid out, and performItemClick needs the child
		// at position 13.
		layout(a);
		// Item 13 inserts [赞], so the text sent is 说得对[赞].
		faces.performItemClick(faces.getChildAt(13), 13, 0);
		a.findViewById(R.id.vsend).performClick();
		waitFor(() -> a.replyAdapter.getCount() == 3);
		State.Reply last = server.state().replies.get(server.state().replies.size() - 1);
		assertEquals(2, last.tid);
		assertEquals(1001, last.uid);
		assertEquals("说得对[赞]", last.contents);
		// The new row's date is characters 5 to 10 of the server's postTime, the month and day;
		// the count reads (3), the input is cleared and the grid is hidden again.
		assertTrue(shown(a).containsAll(Arrays.asList("(3)", "书虫小明：说得对[赞]   " + last.postTime.substring(5, 10))));
		assertEquals("", ((EditText) a.findViewById(R.id.etreply)).getText().toString());
		assertEquals(View.GONE, faces.getVisibility());
	}

	@Test
	public void repliesComeTenAPageWithMoreAtTheEnd() throws Exception {
		// Ten added replies to topic 2 join the two the server already holds, twelve in all, so
		// the topic is passed with replyCount 12 to match.
		for (int k = 1; k <= 10; k++) {
			State.Reply r = new State.Reply();
			r.id = 800 + k;
			r.tid = 2;
			r.uid = 1002;
			r.contents = "回" + k;
			r.postTime = "2024-06-01 10:00:00";
			server.state().replies.add(r);
		}
		ReplyActivity a = replies(2, 12);
		waitFor(() -> a.replyAdapter.getCount() == 10);
		// The first page stops at ten rows with the loading footer; scrolling brings the last two,
		// shown under user 1002's name 穷书生, and the 没有更多了 footer.
		assertTrue(shown(a).contains("正在加载…"));
		scrollToEnd(a, a.listView);
		waitFor(() -> a.replyAdapter.getCount() == 12);
		assertTrue(shown(a).containsAll(Arrays.asList("穷书生：回10   06-01", "没有更多了")));
	}

	@Test
	public void emptyReplyIsRefusedAndARowTapQuotesItsWriter() throws Exception {
		login();
		ReplyActivity a = replies(2, 2);
		// An empty send puts an error on the input and sends nothing; after settle the server
		// still holds only its two replies.
		a.findViewById(R.id.vsend).performClick();
		assertEquals("内容不能为空", String.valueOf(((EditText) a.findViewById(R.id.etreply)).getError()));
		settle();
		assertEquals(2, server.state().replies.size());
		// the first reply row, by 穷书生
		layout(a);
		// Calling onClick on the row text's first ClickableSpan fills the input with 回复@穷书生: ,
		// ready for a reply to that writer.
		TextView row = a.listView.getRefreshableView().getChildAt(2).findViewById(R.id.tvreply);
		((Spanned) row.getText()).getSpans(0, row.length(), ClickableSpan.class)[0].onClick(row);
		assertEquals("回复@穷书生: ", ((EditText) a.findViewById(R.id.etreply)).getText().toString());
	}
}
