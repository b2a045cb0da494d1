/*
 * Walks from the type screen to one type's paged book list. BookTypeActivity fills lineContainer
 * with two headed groups of buttons. Tapping 都市 starts BookLibraryActivity1, whose fragment,
 * tagged with the type name, starts loading 600 ms after it shows and fetches ten rows at a time.
 * The test then pages on to twelve rows, opens a row's book, and narrows the list through the
 * filter dialog.
 */
package com.bravedor.reader.app.ui.newui;

import static com.bravedor.reader.BookLists.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.bravedor.reader.AppTestBase;
import com.bravedor.reader.BookLists;
import com.quwang.readToday.R;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

/** 发现 → 分类: the 类别 and 风格 buttons, each opening the books of its type. */
public class BookTypeActivityTest extends AppTestBase {

	@Test
	public void typeButtonListsItsBooksPaged() throws Exception {
		// Ten added books plus the two already on the server make twelve, so the list needs two
		// pages: ten rows, then two more.
		BookLists.addBooks(server.state(), 10, "都市新书", 1); // twelve 都市 books
		BookTypeActivity types = start(BookTypeActivity.class, null);
		waitFor(() -> texts(types.lineContainer).contains("悬疑"));
		assertEquals(Arrays.asList("类别", "都市", "玄幻", "仙侠", "校园", "穿越", "科幻", "风格", "热血", "爽文", "甜宠", "悬疑"),
				texts(types.lineContainer));
		BookLists.click(types.lineContainer, "都市");
		BookLibraryActivity1 library = (BookLibraryActivity1) startNext(types);
		assertTrue(texts(library.getWindow().getDecorView()).contains("都市"));
		BookLibraryFragment books = (BookLibraryFragment) library.getSupportFragmentManager().findFragmentByTag("都市");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // loading starts 600 ms after it shows
		waitFor(() -> rows(books.listView).size() == 10);
		assertTrue(rows(books.listView).get(0).startsWith("都市之巅峰人生"));
		BookLists.reachEnd(books.listView);
		waitFor(() -> rows(books.listView).size() == 12);
		// Tapping row 1 opens the book with id 7.
		BookLists.tapRow(books.listView, 1);
		assertEquals(7, BookLists.openedBookId());
		// 筛选 已完结: the finished books of the type
		books.onOptionsItemSelected(new RoboMenuItem(R.id.action_filter));
		Dialog filter = ShadowDialog.getLatestDialog();
		BookLists.click(filter.getWindow().getDecorView(), "已完结");
		filter.findViewById(R.id.vconfirm).performClick();
		waitFor(() -> rows(books.listView).size() == 1);
		assertTrue(rows(books.listView).get(0).startsWith("古宅疑云"));
	}
}
