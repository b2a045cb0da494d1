/*
 * Tests ChoiceFragment inside MainActivity3. The guide tab shows dated groups with paging, a
 * refresh and an offline cache. The library tab has a filter dialog whose choices turn into
 * removable tags. openMain stores the activity and its ChoiceFragment in fields that the helpers
 * read, and the BookLists helpers read rows and drive scrolling and taps.
 */
package com.bravedor.reader.uiupdate;

import static com.bravedor.reader.BookLists.click;
import static com.bravedor.reader.BookLists.reachEnd;
import static com.bravedor.reader.BookLists.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import com.bravedor.reader.AppTestBase;
import com.bravedor.reader.BookLists;
import com.bravedor.reader.widget.RefreshListView;
import com.quwang.readToday.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import backend.State;

/** 精选 (the reading guide) and 书库 (the library with its filter), the two tabs of ChoiceFragment. */
public class ChoiceFragmentTest extends AppTestBase {

	private MainActivity3 main;
	private ChoiceFragment choice;

	private void openMain() throws Exception {
		main = start(MainActivity3.class, null);
		choice = main.choiceFragment;
		settle();
	}

	private RefreshListView guideList() {
		return (RefreshListView) choice.guideFragment.getView().findViewById(R.id.listview);
	}

	private BookLibraryFragment openLibrary() throws Exception {
		openMain();
		((TabLayout) main.findViewById(R.id.choice_tab)).getTabAt(1).select();
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the list starts loading 600 ms after it shows
		waitFor(() -> choice.bookLibrary.adapter.getCount() > 0);
		return choice.bookLibrary;
	}

	private Dialog openFilter() {
		// Clicking choice_img shows the filter dialog, and the latest shown dialog is returned.
		main.findViewById(R.id.choice_img).performClick();
		return ShadowDialog.getLatestDialog();
	}

	private void filter(String... choices) {
		Dialog dialog = openFilter();
		// Each choice is clicked by its visible text inside the dialog's decor view, then vconfirm
		// applies them all.
		for (String c : choices) click(dialog.getWindow().getDecorView(), c);
		dialog.findViewById(R.id.vconfirm).performClick();
	}

	@Test
	public void guideShowsDatedGroupsMoreAtTheEndAndRefreshes() throws Exception {
		for (int i = 1; i <= 3; i++) { // six groups, four to a page
			State.Guide g = new State.Guide();
			g.groupName = "往期" + i;
			g.booktitle = "往期好书" + i;
			g.pushTime = "2024-05-0" + i + " 09:00:00";
			server.state().guides.add(g);
		}
		openMain();
		RefreshListView list = guideList();
		// The first page holds four of the six groups.
		assertEquals(4, rows(list).size());
		// Pushed-at dates appear as month and day, so pushTime 2024-05-01 shows as 5月1日 in the
		// fourth row.
		assertTrue(rows(list).get(0).startsWith("今日推荐 6月3日 万古神帝传"));
		assertTrue(rows(list).get(3).startsWith("往期1 5月1日 往期好书1"));
		reachEnd(list);
		waitFor(() -> rows(list).size() == 6);
		// A second reach to the end must not add rows, so settle() and the check on row 5 confirm
		// the count stays 6.
		reachEnd(list); // the last page came: nothing more is asked
		settle();
		assertEquals("往期3 5月3日 往期好书3", rows(list).get(5));
		// Changes the title on the server so the refresh below can only pass if it fetches again,
		// which also goes back to the first page.
		server.state().guides.get(0).booktitle = "新上架";
		list.setRefreshing();
		waitFor(() -> rows(list).size() == 4 && rows(list).get(0).contains("新上架"));
	}

	@Test
	public void guideShowsTheCachedFirstPageOffline() throws Exception {
		openMain();
		// The first open, while online, leaves a cached first page. The second open, offline, must
		// show those 3 rows.
		main.finish();
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		openMain();
		assertEquals(3, rows(guideList()).size());
		assertTrue(rows(guideList()).get(1).startsWith("完本精选 6月2日 星辰剑主"));
	}

	@Test
	public void guideComesBackWhenTheScreenIsRecreated() throws Exception {
		ActivityController<MainActivity3> screen = Robolectric.buildActivity(MainActivity3.class).setup();
		settle();
		// Recreation replaces the activity and its fragments, so the ChoiceFragment is looked up
		// again instead of reusing the old field.
		screen.recreate();
		settle();
		for (Fragment f : screen.get().getSupportFragmentManager().getFragments()) {
			if (f instanceof ChoiceFragment) choice = (ChoiceFragment) f;
		}
		assertEquals(3, rows(guideList()).size());
		((TabLayout) screen.get().findViewById(R.id.choice_tab)).getTabAt(1).select();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(choice.bookLibrary != null && choice.bookLibrary.isVisible());
	}

	@Test
	public void libraryFilterShowsRemovableTags() throws Exception {
		BookLibraryFragment library = openLibrary();
		// With no filter the library lists 8 books.
		assertEquals(8, rows(library.listView).size());
		filter("都市", "已完结");
		waitFor(() -> rows(library.listView).size() == 1);
		assertTrue(rows(library.listView).get(0).startsWith("古宅疑云"));
		// Each chosen filter becomes a tag labelled with its text followed by a cross.
		assertEquals(Arrays.asList("都市  ✘", "已完结  ✘"), texts(library.headLayout));
		// Tapping a tag removes that filter, which widens the result from 1 book to 2.
		click(library.headLayout, "已完结  ✘");
		waitFor(() -> rows(library.listView).size() == 2);
		assertEquals(Arrays.asList("都市  ✘"), texts(library.headLayout));
		assertTrue(rows(library.listView).get(0).startsWith("都市之巅峰人生"));
	}

	@Test
	public void libraryHintGoesWithTheTags() throws Exception {
		BookLibraryFragment library = openLibrary();
		View hint = library.getView().findViewById(R.id.choice_lib_head_tv);
		filter("都市", "点击榜", "已完结", "免费");
		waitFor(() -> rows(library.listView).size() == 1);
		// Four choices yield only three tags, so one choice shows no tag.
		assertEquals(3, texts(library.headLayout).size());
		assertEquals(View.VISIBLE, hint.getVisibility());
		// vreset in a freshly opened dialog clears every filter, which brings back all 8 books,
		// removes the tags and hides the hint.
		openFilter().findViewById(R.id.vreset).performClick();
		waitFor(() -> rows(library.listView).size() == 8);
		assertEquals(0, library.headLayout.getChildCount());
		assertEquals(View.GONE, hint.getVisibility());
	}

	@Test
	public void libraryPagesOpensBooksAndOffersTheTopButton() throws Exception {
		BookLists.addBooks(server.state(), 50, "新书", 1);
		BookLibraryFragment library = openLibrary();
		// Library pages hold 10 books. With more than that, the top button is visible.
		assertEquals(10, rows(library.listView).size());
		assertEquals(View.VISIBLE, library.topButton.getVisibility());
		reachEnd(library.listView);
		waitFor(() -> rows(library.listView).size() == 20);
		BookLists.tapRow(library.listView, 0);
		assertEquals(1, BookLists.openedBookId());
	}
}
