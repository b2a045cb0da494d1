/*
 * Shows a paged, pull-to-refresh list of ranked books, with a radio group that picks the rank
 * type. initViews binds the views, and initData builds the adapter and installs the listeners.
 * loadPage sends each request through BookApi with a BooksCallback, which fills the adapter and
 * advances currentPage. A rank change reruns setupList with a new adapter and type. The
 * package-access fields are shared with those listener classes.
 */
package com.bravedor.reader.uiupdate;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.quwang.readToday.R;
import com.bravedor.reader.api.BookApi;
import com.bravedor.reader.api.ImageUrls;
import com.bravedor.reader.app.ui.base.BaseFragment;
import com.bravedor.reader.db.SBook;
import com.bravedor.reader.response.BooksResponse;
import com.bravedor.reader.util.BookOpener;
import com.bravedor.reader.view.RankBookAdapter;
import com.bravedor.reader.widget.FloatingActionButton;
import com.bravedor.reader.widget.RefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

import java.util.List;

public class RankingMoreFragment extends BaseFragment {
	RankBookAdapter adapter;
	RefreshListView listView;
	/**
	 * The next page to request; BooksCallback sets it to the loaded page plus one, and
	 * LastItemVisibleListener reads it.
	 */
	int currentPage = 1;
	FloatingActionButton topButton;
	private RadioGroup rankGroup;
	/**
	 * The books handed to the adapter on page 1; their count is compared with the server total to
	 * detect the end of the list.
	 */
	List<SBook> books;
	private BookApi bookApi;
	private com.loopj.android.http.RequestHandle request;
	/**
	 * The rank category sent with every request, from 0 to 3; setupList sets it and onDestroyView
	 * resets it to 0.
	 */
	private int rankType = 0;

	public static RankingMoreFragment getInstance() {
		return new RankingMoreFragment();
	}

	/**
	 * A single shared instance, so BooksCallback can attach and detach the same listener as more
	 * pages appear or run out.
	 */
	OnLastItemVisibleListener lastItemListener = new LastItemVisibleListener(this);

	final void loadFirstPage() {
		loadPage(1);
	}

	void openBook(SBook book) {
		BookOpener.openBook(activity, book.id.longValue(), book.booktitle);
	}

	/**
	 * Offline: shows no-network only while the list is empty and ends any running refresh so its
	 * indicator stops. The request is stored so onDestroy() can cancel it.
	 */
	void loadPage(int page) {
		if (!checkNetwork()) {
			if (showToastOnNoNetwork()) {
				statusView.showNetworkError();
			}
			if (listView.isRefreshing()) {
				listView.onRefreshComplete();
			}
			return;
		}
		// The callback receives the same page number, which tells it whether to replace or append.
		request = bookApi
				.getTopBooks(page, rankType, new BooksCallback(this, activity,
						BooksResponse.class, page));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_rangkingmore;
	}

	@Override
	protected void onRetry() {
		super.onRetry();
		loadFirstPage();
	}

	@Override
	protected void onNetworkError() {
		statusView.showNetworkError();
	}

	/**
	 * Error feedback appears only when no rows are shown, including before the adapter exists, so
	 * a failed later page keeps the loaded list on screen.
	 */
	@Override
	protected boolean showToastOnNoNetwork() {
		return adapter == null || adapter.isEmpty();
	}

	@Override
	protected void initViews(View view) {
		listView = findView(R.id.listview);
		topButton = findView(R.id.btntop);
		topButton.attachToListView(listView.getRefreshableView(), listView);
		rankGroup = findView(R.id.rg1);
	}

	/**
	 * Rebuilds the list for a rank type with a new adapter and the alternate listeners. It loads
	 * page 1 when savedInstanceState is null, which RankTypeChangeListener always passes.
	 */
	protected void setupList(Bundle savedInstanceState, int type) {
		setHasOptionsMenu(true);
		rankType = type;
		bookApi = BookApi.getInstance(activity);
		adapter = new RankBookAdapter(activity);
		adapter.setRankType(rankType);
		// A non-null books list, even an empty one, brings back the load-more footer and listener.
		if (books != null) {
			adapter.setData(books);
			listView.setOnLastItemVisibleListener(lastItemListener);
			listView.showLoadMoreFooter();
		}
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new RankListRefreshListener(this));
		listView.setOnItemClickListener(new BookClickListenerAlt(this));
		if (savedInstanceState == null) {
			loadFirstPage();
		}
		topButton.setOnClickListener(new ScrollToTopListenerAlt(this));
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		try {
			setHasOptionsMenu(true);
			bookApi = BookApi.getInstance(activity);
			adapter = new RankBookAdapter(activity);
			adapter.setRankType(0);
			if (books != null) {
				adapter.setData(books);
				listView.setOnLastItemVisibleListener(lastItemListener);
				listView.showLoadMoreFooter();
			}
			listView.setAdapter(adapter);
			listView.setOnRefreshListener(new ListRefreshListener(this));
			listView.setOnItemClickListener(new BookClickListener(this));
			if (savedInstanceState == null) {
				loadFirstPage();
			}
			topButton.setOnClickListener(new ScrollToTopListener(this));
			rankGroup.setOnCheckedChangeListener(new RankTypeChangeListener(this));
		} catch (Exception e) {
			throw e;
		}
	}

	@Override
	public void onDestroyView() {
		// The held books are cleared and the adapter is dropped, so a recreated view starts at
		// rank type 0 with a new adapter.
		super.onDestroyView();
		if (books != null) {
			books.clear();
		}
		rankType = 0;
		if (adapter != null) {
			adapter = null;
		}
	}

	@Override
	public void onDestroy() {
		// Only the most recent request is stored, so only that one is handed to cancelTasks.
		ImageUrls.cancelTasks(request);
		super.onDestroy();
	}
}
