package com.bravedor.reader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.AbsListView;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.State;
import com.bravedor.reader.uiupdate.BookDetialActivity3;
import com.bravedor.reader.widget.RefreshListView;

/** What a reader does with the book lists: scroll to the end, tap a row; and more books on the server. */
public final class BookLists {

	/** Scrolls the list until its last row shows and lets it come to rest. */
	public static void reachEnd(RefreshListView list) {
		ListView l = list.getRefreshableView();
		list.onScroll(l, 0, l.getCount(), l.getCount());
		list.onScrollStateChanged(l, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** The texts of each book row, as they show when scrolled to. */
	public static List<String> rows(RefreshListView list) {
		ListView l = list.getRefreshableView();
		List<String> out = new ArrayList<>();
		for (int i = l.getHeaderViewsCount(); i < l.getCount() - l.getFooterViewsCount(); i++) {
			out.add(String.join(" ", AppTestBase.texts(l.getAdapter().getView(i, null, l))));
		}
		return out;
	}

	/** Clicks the visible view showing the text, or the nearest parent that takes clicks (a radio button checks). */
	public static void click(View root, String text) {
		View v = find(root, text);
		while (!v.isClickable()) v = (View) v.getParent();
		v.performClick();
	}

	private static View find(View v, String text) {
		if (v.getVisibility() != View.VISIBLE) return null;
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = find(((ViewGroup) v).getChildAt(i), text);
				if (found != null) return found;
			}
		}
		return null;
	}

	/** Taps the row'th book of the list (0 = first under the refresh header). */
	public static void tapRow(RefreshListView list, int row) {
		ListView l = list.getRefreshableView();
		int position = row + l.getHeaderViewsCount();
		l.performItemClick(l.getAdapter().getView(position, null, l), position, 0);
	}

	/** The id of the book whose detail page was opened last. */
	public static long openedBookId() {
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(BookDetialActivity3.class.getName(), next.getComponent().getClassName());
		return next.getLongExtra("EXTRA_BOOK_ID", 0);
	}

	/** Adds count books titled title1, title2 ... of the category to the server. */
	public static void addBooks(State state, int count, String title, int category) {
		for (int i = 1; i <= count; i++) {
			State.Book b = new State.Book();
			b.id = 100 + state.books.size();
			b.booktitle = title + i;
			b.author = "新人";
			b.cover = "/cover/" + b.id + ".jpg";
			b.tclassid = category;
			b.booklength = 100000;
			state.books.add(b);
		}
	}
}
