/*
 * Tests the search screen reached from 精选's icon. SearchActivity3 holds ChoiceSearchFragment under
 * the tag "搜索". searchFor types a keyword, fires the keyboard's search action and waits for the
 * result header to quote it. Results page 10 at a time, and the history list at history_float
 * survives reopening the screen.
 */
package com.bravedor.reader.uiupdate;

import static com.bravedor.reader.BookLists.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.bravedor.reader.AppTestBase;
import com.bravedor.reader.BookLists;
import com.bravedor.reader.app.ui.newui.SearchActivity3;
import com.quwang.readToday.R;

import org.junit.Test;

import java.util.List;

/** 精选's search icon → the search screen: hot searches, book/search with paging, the local history. */
public class ChoiceSearchFragmentTest extends AppTestBase {

	private SearchActivity3 activity;
	private ChoiceSearchFragment search;

	private void openSearch() throws Exception {
		activity = start(SearchActivity3.class, null);
		search = (ChoiceSearchFragment) activity.getSupportFragmentManager().findFragmentByTag("搜索");
		settle();
	}

	private void searchFor(String keyword) throws Exception {
		search.searchInput.setText(keyword);
		// Fires the same editor action the keyboard's search key sends.
		search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitFor(() -> search.refreshHeadText.getText().toString().contains("“" + keyword + "”"));
	}

	private List<String> history() {
		return texts(activity.findViewById(R.id.history_float));
	}

	@Test
	public void keyboardSearchPagesOpensBooksAndIsRemembered() throws Exception {
		BookLists.addBooks(server.state(), 11, "林风外传", 1); // 13 books match 林风
		openSearch();
		assertTrue(texts(activity.findViewById(R.id.hot_float)).contains("星辰剑主"));
		searchFor("林风");
		assertEquals("找到“林风”相关作品13部", search.refreshHeadText.getText().toString());
		// The first page shows 10 of the 13 matches, and reaching the end brings the other 3.
		assertEquals(10, rows(search.resultList).size());
		BookLists.reachEnd(search.resultList);
		waitFor(() -> rows(search.resultList).size() == 13);
		BookLists.tapRow(search.resultList, 0);
		assertEquals(1, BookLists.openedBookId());
		// Clearing the input brings back the start view with hot searches and history.
		search.searchInput.setText("");
		assertEquals(View.VISIBLE, activity.findViewById(R.id.choice_search_scoll).getVisibility());
		assertEquals("林风", history().get(0));
	}

	@Test
	public void historyKeepsTwelveAndATapSearchesAgain() throws Exception {
		openSearch();
		for (int i = 1; i <= 13; i++) searchFor("书" + i);
		// 13 searches leave 12 entries, newest first, so the oldest, 书1, is dropped.
		assertEquals(12, history().size());
		assertEquals("书13", history().get(0));
		assertFalse(history().contains("书1"));
		// Tapping a history entry runs that search again and moves the entry to the front.
		BookLists.click(activity.findViewById(R.id.history_float), "书5");
		waitFor(() -> search.refreshHeadText.getText().toString().contains("“书5”"));
		assertEquals("书5", history().get(0));
		activity.findViewById(R.id.history_delete_iv).performClick();
		assertTrue(history().isEmpty());
		// After the history is deleted, reopening the screen still shows none, so the clear is
		// stored.
		openSearch();
		assertTrue(history().isEmpty());
	}

	@Test
	public void hotSearchOpensTheBook() throws Exception {
		openSearch();
		BookLists.click(activity.findViewById(R.id.hot_float), "星辰剑主");
		// A hot search opens its book, here book 2, without running a search.
		assertEquals(2, BookLists.openedBookId());
	}
}
