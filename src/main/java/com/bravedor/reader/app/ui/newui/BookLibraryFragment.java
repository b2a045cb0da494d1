/*
 * Shows a paged, filterable list of books for the type whose "title" and "id" arrive in the
 * fragment arguments. initData wires the adapter and the helper listeners, then posts InitTask,
 * which loads the filter data and starts a pull-to-refresh. A refresh calls reloadFirstPage, and
 * loadPage sends a request whose BooksHandler replaces or appends rows and advances page.
 * LoadMoreListener requests that stored page when the last row shows, and onFilterConfirmed stores
 * new filters and reloads from page 1. The helper classes read and write the package-visible
 * fields directly, so those fields are the state they all share.
 */
package com.bravedor.reader.app.ui.newui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.quwang.readToday.R;
import com.bravedor.reader.api.BookApi;
import com.bravedor.reader.api.ImageUrls;
import com.bravedor.reader.app.ui.base.BaseFragment;
import com.bravedor.reader.data.cache.CacheManager;
import com.bravedor.reader.db.SBook;
import com.bravedor.reader.util.BookOpener;
import com.bravedor.reader.model.Classify;
import com.bravedor.reader.model.ClassifyData;
import com.bravedor.reader.response.BooksResponse;
import com.bravedor.reader.response.ClassifyResponse;
import com.bravedor.reader.view.BookListAdapter;
import com.bravedor.reader.widget.FilterCallback;
import com.bravedor.reader.widget.FilterDialog;
import com.bravedor.reader.widget.FloatingActionButton;
import com.bravedor.reader.widget.RefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

import java.util.List;
import java.util.Map;

/**
 * 图书列表的碎片对象
 */
public class BookLibraryFragment extends BaseFragment implements FilterCallback {

	BookListAdapter adapter;
	RefreshListView listView;
	FloatingActionButton backToTopButton;
	List<SBook> books;
	ClassifyData classifyData;
	CacheManager bookCache;
	private FilterDialog filterDialog;

	/**
	 * Next page to request: BooksHandler sets it to the loaded page plus one, and LoadMoreListener
	 * passes it to loadPage.
	 */
	int page = 1;
	/**
	 * BooksHandler attaches this listener when page 1 arrives and removes it once every book is
	 * loaded.
	 */
	OnLastItemVisibleListener loadMoreListener = new LoadMoreListener(this);

	/**
	 * Set by onFilterConfirmed; loadPage treats 0 as unset when choosing between search and the
	 * filtered listing.
	 */
	int categoryFilter;
	int orderFilter;
	int statusFilter;
	int wordCountFilter;
	int finishedFilter;
	int updateFilter;
	/**
	 * Both come from the fragment arguments; categoryId must parse as an int when a filtered
	 * listing uses it.
	 */
	String title;
	String categoryId;

	/**
	 * Handle of the latest page request. It is cancelled before each new page request and in onDestroy().
	 */
	private com.loopj.android.http.RequestHandle requestHandle;
	private BookApi bookApi;
    private int sexFilter;

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_booklibrary;
	}

	@Override
	protected void initViews(View view) {
		listView = findView(R.id.listview);
		backToTopButton = findView(R.id.btntop);
		backToTopButton.attachToListView(listView.getRefreshableView(),listView);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_filter) {
			showFilterDialog();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onRetry() {
		super.onRetry();
		reloadFirstPage();
	}

	@Override
	protected void onNetworkError() {
		statusView.showNetworkError();
	}

	@Override
	protected boolean showToastOnNoNetwork() {
		// True only while no book is shown, so BooksHandler shows its error and empty views only
		// over an empty list.
		return adapter == null || adapter.isEmpty();
	}

	/**
	 * The dialog is built once and reused, and it gets the classify data only while it holds none.
	 * Until loadClassify has filled classifyData, the filter item opens nothing.
	 */
	private void showFilterDialog() {
		if (filterDialog == null) {
			filterDialog = new FilterDialog(activity);
			filterDialog.setCallback(this);
		}
		if (classifyData != null) {
			if (filterDialog.isDataEmpty()) {
				filterDialog.setData(classifyData);
			}
			filterDialog.show();
		}
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// Without this the fragment would not receive the filter item in onOptionsItemSelected.
		super.setHasOptionsMenu(true);
		Bundle arg = getArguments();
		title = arg.getString("title");
		categoryId = arg.getString("id");
		bookCache = CacheManager.getInstance(activity);
		bookApi = BookApi.getInstance(activity);
		adapter = new BookListAdapter(activity);
		listView.setAdapter(adapter);

		listView.setOnRefreshListener(new RefreshListener(this));


		// Read once here; ItemClickListener subtracts it from every click position to get an
		// adapter index.
		int headerCount = listView.getRefreshableView()
				.getHeaderViewsCount();
		listView.setOnItemClickListener(new ItemClickListener(this, headerCount));
		backToTopButton.setOnClickListener(new BackToTopListener(this));
		scheduleInit(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		ImageUrls.cancelTasks(requestHandle);
		super.onDestroy();
	}

	final void reloadFirstPage() {
		loadPage(1);
	}

	/**
	 * ClassifyHandler caches the raw response under "CLASSIFY", so the network is asked only when
	 * that cache entry is missing.
	 */
	final void loadClassify() {
		ClassifyResponse cached = bookCache.get("CLASSIFY",
				ClassifyResponse.class);
		if (cached == null) {
			requestClassify();
		} else {
			classifyData = cached.getData();
		}
	}

	private void requestClassify() {
		bookApi.getListSettings( new ClassifyHandler(
						this, activity, ClassifyResponse.class));
	}

	void openBook(SBook book) {
		BookOpener.openBook(activity, book.id, book.booktitle);
	}

	/**
	 * Page 1 replaces the list, any other page appends. Without network, the refresh is ended
	 * and no request is made.
	 */
	void loadPage(int page) {
		if (!checkNetwork()) {
			listView.onRefreshComplete();
			return;
		}

		ImageUrls.cancelTasks(requestHandle);
		BooksHandler handler = new BooksHandler(BookLibraryFragment.this, activity,
				BooksResponse.class, page);
		// Filters chosen in the dialog go with the library request, in this type unless another
		// category was picked; without any the type's list is searched.
		if (categoryFilter == 0 && orderFilter == 0 && wordCountFilter == 0 && finishedFilter == 0
				&& updateFilter == 0 && sexFilter == 0) {
			requestHandle =bookApi.searchQw(page,title, categoryId, handler);
		} else {
			// With no category picked the type's own id is used, e.g. categoryFilter 0 and
			// categoryId "12" give 12, while categoryFilter 5 gives 5.
			requestHandle = bookApi.getAllBooks(page,
					categoryFilter == 0 && categoryId != null ? Integer.parseInt(categoryId) : categoryFilter,
					orderFilter, wordCountFilter, finishedFilter, updateFilter, sexFilter, handler);
		}
	}


	@Override
	public void onFilterConfirmed(int category, int order, int wordCount,
			int finished, int update,int sex, Map<String, Classify> allclassify) {
		categoryFilter = category;
		orderFilter = order;
		wordCountFilter = wordCount;
		finishedFilter = finished;
		updateFilter = update;
        sexFilter = sex;
		// Clearing right away removes the old results while page 1 of the new filter is loading.
		adapter.clear();
		reloadFirstPage();
	}
	
	private void scheduleInit(final Bundle savedInstanceState) {
		// InitTask runs on the UI thread 600 ms later, after this method has set up the adapter
		// and the listeners.
		listView.postDelayed(new InitTask(this, savedInstanceState), 600);
	}
}
