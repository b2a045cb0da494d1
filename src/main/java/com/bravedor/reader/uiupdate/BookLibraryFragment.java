/*
 * Shows the book library as a list loaded page by page from the network, with optional filters and
 * a row of removable filter tags above it. The six ids in filterIds, ordered as filterKeys, are
 * shared state: reloads, load-more and tag taps all read them when they call loadBooks. initData
 * builds the adapter and listeners, then a delayed task shows cached books and starts a refresh.
 * BookListCallback fills the adapter and advances page. The parent ChoiceFragment supplies the
 * cache and network client and calls applyFilter when its filter dialog is confirmed.
 */
package com.bravedor.reader.uiupdate;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quwang.readToday.R;
import com.bravedor.reader.api.ImageUrls;
import com.bravedor.reader.app.ui.newui.BaseFragment;
import com.bravedor.reader.db.SBook;
import com.bravedor.reader.model.Classify;
import com.bravedor.reader.response.BooksResponse;
import com.bravedor.reader.util.BookOpener;
import com.bravedor.reader.util.CommonUtils;
import com.bravedor.reader.view.BookListAdapter;
import com.bravedor.reader.widget.FloatingActionButton;
import com.bravedor.reader.widget.RefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

import java.util.List;
import java.util.Map;

public class BookLibraryFragment extends BaseFragment {

	private LayoutInflater inflater;

	private int cateId; // 分类Id
	private int rankId; // 排行Id
	private int updateId; // 更新Id
	private int lenId; // 字数Id
	private int statusId; // 状态Id
	private int otherId; // 其他Id
	/**
	 * Next page to request. BookListCallback sets it to the loaded page plus one, so after page 1
	 * arrives it is 2.
	 */
	int page = 1;
	int sort;
	private com.loopj.android.http.RequestHandle requestCall;

	RefreshListView listView;
	LinearLayout headLayout;
	private TextView headTip;
	FloatingActionButton topButton;
	private ListView listViewRef;

	BookListAdapter adapter;
	List<SBook> books;

	/**
	 * filterKeys[i] and filterIds[i] pair up, for example index 0 with cate. Tag views carry that
	 * index, so a tap clears the matching id.
	 */
	String filterKeys[] = { "cate", "rank", "update", "len", "status", "other" };
	int filterIds[] = new int[6];
	ChoiceFragment choiceFragment;

	public static BookLibraryFragment newInstance() {
		return new BookLibraryFragment();
	}

	@Override
	protected int getContentLayoutRes() {
		return R.layout.fragment_booklibrary;
	}

	@Override
	protected void onRetry() {
		super.onRetry();
		reloadBooks();
	}

	/**
	 * True only while the list shows no books. BookListCallback uses this to show its loading and
	 * error views only over an empty list.
	 */
	@Override
	protected boolean isNetworkRetryable() {
		return adapter == null || adapter.isEmpty();
	}

	@Override
	protected void showNetworkUnavailable() {
		stateView.showNetworkError();
	}

	/**
	 * Takes books from the cached unfiltered first page. An absent cache, null data or an empty
	 * list leaves books unchanged.
	 */
	void loadLocalBooks() {
		BooksResponse cache = ChoiceFragment.cache.get(
				"BOOK_LIBRARY", BooksResponse.class);
		if (cache != null && cache.getData() != null) {
			List<SBook> books = cache.getData();
			if (!CommonUtils.isEmpty(books)) {
				this.books = books;
			}
		}

	}

	/**
	 * Always restarts at page 1 with the current filterIds. Pull-to-refresh, retry and applyFilter
	 * all use it.
	 */
	public void reloadBooks() {
		loadBooks(1, filterIds[0], filterIds[1], filterIds[2], filterIds[3],
				filterIds[4], filterIds[5]);
	}

	public void applyFilter(int cateId, int rankId, int updateId, int lenId,
			int statusId, int otherId, Map<String, Classify> data) {
		this.cateId = cateId;
		this.rankId = rankId;
		this.updateId = updateId;
		this.lenId = lenId;
		this.statusId = statusId;
		this.otherId = otherId;
		// Clears the shown books and rebuilds the tag row from data before reloading. A null data
		// map adds no tags and resets every filter id to 0, so the unfiltered library is loaded.
		adapter.clear();
		if (headLayout.getChildCount() != 0) {
			headLayout.removeAllViews();
		}
		addFilterTags(data, filterKeys);
		if (data == null) {
			for (int i = 0; i < filterIds.length; i++) {
				filterIds[i] = 0;
			}
		}
		reloadBooks();

	}

	void loadBooks(int page, int cateId, int rankId, int updateId,
			int lenId, int statusId, int otherId) {
		// With no network, the pull-to-refresh spinner is stopped and nothing is requested.
		if (!checkNetwork()) {
			listView.onRefreshComplete();
			return;
		}
		// Cancels the previous request handle before starting a new one, so requestCall tracks
		// only the latest request. The callback captures the page and filters it was made for.
		ImageUrls.cancelTasks(requestCall);
		requestCall = ChoiceFragment.netClient.getAllBooks(page, cateId, rankId,
				updateId, lenId, statusId, otherId,
				new BookListCallback(this, activity, BooksResponse.class, page,
						cateId, rankId, updateId, lenId, statusId, otherId));
	}

	/**
	 * A single shared listener instance. BookListCallback attaches it after page 1 and detaches it
	 * once every book is loaded.
	 */
	OnLastItemVisibleListener loadMoreListener = new LoadMoreListener(this);

	void openBook(SBook book) {
		BookOpener.openBook(activity, book.id.longValue(),
				book.booktitle);
	}

	@Override
	protected void initView(View view) {
		listView = findView(R.id.listview);
		headLayout = findView(R.id.choice_lib_head);
		headTip = findView(R.id.choice_lib_head_tv);
		topButton = findView(R.id.btntop);
		// The top button follows the scrolling of the inner list view.
		topButton.attachToListView(listView.getRefreshableView(), listView);
	}

	// Shows at most three filter tags; the hint appears when there are more
	void updateHeadVisibility() {

		// Example: with five tags, the first three stay visible, the last two are hidden and the
		// hint shows. With two tags, both show and the hint hides.
		if (headLayout.getChildCount() <= 3) {
			headTip.setVisibility(View.GONE);
			for (int i = 0; i < headLayout.getChildCount(); i++) {
				headLayout.getChildAt(i).setVisibility(View.VISIBLE);
			}
		}
		if (headLayout.getChildCount() > 3) {
			for (int i = 0; i < headLayout.getChildCount(); i++) {
				if (i < 3) {
					headLayout.getChildAt(i).setVisibility(View.VISIBLE);
				}
				if (i >= 3) {
					headLayout.getChildAt(i).setVisibility(View.GONE);
				}
			}
			headTip.setVisibility(View.VISIBLE);
		}

	}

	private void addFilterTags(Map<String, Classify> data, String[] keys) {
		if (data != null && keys != null) {
			for (int i = 0; i < keys.length; i++) {
				// Each id is reset before data is read, so a key missing from the map ends as 0,
				// meaning no filter on that key.
				filterIds[i] = 0;
				if (data.get(keys[i]) != null) {
					filterIds[i] = data.get(keys[i]).id;
					LinearLayout tagLayout = (LinearLayout) inflater
							.inflate(R.layout.choice_lib_head, null);
					TextView tagText = (TextView) tagLayout
							.findViewById(R.id.choice_lib_tv);
					// Detach the tag view so it can be added to the head layout
					tagLayout.removeAllViews();
					// The tag text is the classify title followed by two spaces and a marker
					// character.
					tagText.setText(data.get(keys[i]).title + "  "
							+ "\u2718");
					// The index stored as the tag lets FilterTagClickListener find which filterIds
					// slot to clear.
					tagText.setTag(i);
					tagText.setOnClickListener(new FilterTagClickListener(
							this));
					headLayout.addView(tagText);
				}
			}

		}
		updateHeadVisibility();

	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		headTip.setVisibility(View.GONE);
		// addFilterTags uses this inflater, so applyFilter must not run before initData.
		inflater = LayoutInflater.from(activity);
		choiceFragment = (ChoiceFragment) getParentFragment();
		adapter = new BookListAdapter(
				activity);
		listView.setAdapter(adapter);
		listViewRef = listView.getRefreshableView();
		listView.setOnRefreshListener(new RefreshListener(this));
		// The header count is read once here, and BookItemClickListener subtracts it from every
		// clicked position.
		int headerViewsCount = listView.getRefreshableView()
				.getHeaderViewsCount();
		listView.setOnItemClickListener(new BookItemClickListener(this,
				headerViewsCount));
		topButton.setOnClickListener(new ScrollTopClickListener(this));
		scheduleLoad(savedInstanceState);
	}

	private void scheduleLoad(final Bundle savedInstanceState) {
		// Loading runs 600 ms later on the list's message queue rather than inline during
		// initData.
		listView.postDelayed(new DelayedLoadTask(this, savedInstanceState), 600);
	}

	@Override
	public void onDestroy() {
		// Stops the pending request and zeroes the filter ids when the fragment is destroyed.
		ImageUrls.cancelTasks(requestCall);
		if (filterIds != null) {
			Log.i("VVVV", "pamas");
			for (int i = 0; i < filterIds.length; i++) {
				filterIds[i] = 0;
			}

		}

		super.onDestroy();
	}
}
