/*
 * Tests the my-reviews list. It is reached from MyAccountActivity's huifu_tv, which starts
 * HuiFuRecordActivity holding HuiFuFragment under the tag "HuiFu". The test checks the row's
 * fields in order and that pages hold ten reviews, with more loaded at the end.
 */
package com.bravedor.reader.uiupdate;

import static com.bravedor.reader.app.ui.CommentsActivityTest.login;
import static com.bravedor.reader.app.ui.RecordsTest.scrollToEnd;
import static com.bravedor.reader.app.ui.RecordsTest.shown;
import static org.junit.Assert.*;

import android.app.Activity;

import com.bravedor.reader.AppTestBase;
import com.quwang.readToday.R;

import org.junit.Test;

import java.util.Arrays;

import backend.State;

/** My reviews (HuiFuRecordActivity with HuiFuFragment) against the backend stand-in. */
public class HuiFuRecordTest extends AppTestBase {

	private static HuiFuFragment open() throws Exception {
		// the screen keeps one fragment per process; each test stands for a new process
		HuiFuFragment.instance = null;
		login();
		Activity account = start(MyAccountActivity.class, null);
		settle();
		account.findViewById(R.id.huifu_tv).performClick();
		// startNext brings up the activity that the click asked to start.
		Activity a = startNext(account);
		HuiFuFragment f = (HuiFuFragment) ((HuiFuRecordActivity) a).getSupportFragmentManager().findFragmentByTag("HuiFu");
		waitFor(() -> f.adapter.getCount() > 0);
		return f;
	}

	@Test
	public void accountOpensMyReviewsWithBookCountTitleTimeAndText() throws Exception {
		HuiFuFragment f = open();
		assertEquals(Arrays.asList("都市之巅峰人生", "2", "太好看了", "古书的设定很新颖，追了！", "2024-05-21 20:30:00", "没有更多了"),
				shown(f.getActivity()).subList(2, 8));
	}

	@Test
	public void reviewsComeTenAPageWithMoreAtTheEnd() throws Exception {
		// Adds ten reviews by uid 1001 on book 3, for 11 in all: a first page of 10, then 1 more
		// after scrolling.
		for (int k = 1; k <= 10; k++) {
			State.Topic t = new State.Topic();
			t.id = 900 + k;
			t.bid = 3;
			t.uid = 1001;
			t.Title = "题" + k;
			t.contents = "内容" + k;
			t.postTime = "2024-06-01 10:00:00";
			server.state().topics.add(t);
		}
		HuiFuFragment f = open();
		assertEquals(10, f.adapter.getCount());
		scrollToEnd(f.getActivity());
		waitFor(() -> f.adapter.getCount() == 11);
		assertTrue(shown(f.getActivity()).containsAll(Arrays.asList("太好看了", "没有更多了")));
	}
}
