/*
 * Checks the ranking list in RankingMoreActivity1, found by its tag, against the server's book/top
 * replies. It covers ten rows a page, more rows on reaching the end, the other rankings behind bt3
 * and bt4, opening a book and pull-to-refresh.
 */
package com.bravedor.reader.uiupdate;

import static com.bravedor.reader.BookLists.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bravedor.reader.AppTestBase;
import com.bravedor.reader.BookLists;
import com.bravedor.reader.app.ui.newui.RankingMoreActivity1;
import com.quwang.readToday.R;

import org.junit.Test;

/** 发现 → 排行: four rankings from book/top, paged and refreshable. */
public class RankingMoreFragmentTest extends AppTestBase {

	@Test
	public void rankTabsListTheirRankingPagedAndOpenBooks() throws Exception {
		BookLists.addBooks(server.state(), 5, "冷门书", 1); // 13 books: two pages
		RankingMoreActivity1 activity = start(RankingMoreActivity1.class, null);
		RankingMoreFragment ranking = (RankingMoreFragment) activity.getSupportFragmentManager().findFragmentByTag("排行榜");
		// Trace: 8 seeded books plus 5 make 13, so the first page holds 10 and reaching the end
		// adds the other 3.
		waitFor(() -> rows(ranking.listView).size() == 10);
		assertTrue(rows(ranking.listView).get(0).startsWith("1 万古神帝传"));
		assertTrue(rows(ranking.listView).get(0).endsWith("点击 21000"));
		BookLists.reachEnd(ranking.listView);
		waitFor(() -> rows(ranking.listView).size() == 13);
		activity.findViewById(R.id.bt3).performClick();
		// Both conditions are awaited because the previous ranking's rows stay until the new reply
		// replaces them.
		waitFor(() -> rows(ranking.listView).size() == 10 && rows(ranking.listView).get(1).endsWith("收藏 2600"));
		activity.findViewById(R.id.bt4).performClick();
		waitFor(() -> rows(ranking.listView).size() == 10 && rows(ranking.listView).get(1).startsWith("2 都市之巅峰人生"));
		assertTrue(rows(ranking.listView).get(1).contains("更新 "));
		BookLists.tapRow(ranking.listView, 1);
		assertEquals(1, BookLists.openedBookId());
	}

	@Test
	public void pullToRefreshReloadsTheRanking() throws Exception {
		RankingMoreActivity1 activity = start(RankingMoreActivity1.class, null);
		RankingMoreFragment ranking = (RankingMoreFragment) activity.getSupportFragmentManager().findFragmentByTag("排行榜");
		waitFor(() -> rows(ranking.listView).size() == 8);
		// Raising book 7 above the top count of 21000 seen in the other test puts it first. The
		// row count staying 8 shows that the refresh replaces the list rather than appending to
		// it.
		server.state().book(7).mhits = 50000;
		ranking.listView.setRefreshing();
		waitFor(() -> rows(ranking.listView).get(0).startsWith("1 古宅疑云"));
		assertEquals(8, rows(ranking.listView).size());
	}
}
