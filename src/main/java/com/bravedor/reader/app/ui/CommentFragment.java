/*
 * Comment list for one book and chapter, loaded page by page. initData reads the book id, chapter
 * id and title from the arguments. It then builds the shared text spans, the adapter and the
 * listeners, starts page 1, and creates a CommentUpdateReceiver that reloads page 1 when it fires.
 * Every load goes through loadPage, which cancels any request still running and calls
 * BookApi.getTopicList with a TopicsCallback. That callback fills the adapter and sets page to the
 * next one. Row view holders read the spans, contentParser and click handlers from this fragment,
 * so initSpans runs before the adapter is created.
 */
package com.bravedor.reader.app.ui;

import android.os.Bundle;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.quwang.readToday.R;
import com.bravedor.reader.app.other.CommentReceiver;
import com.bravedor.reader.app.ui.base.BaseFragment;
import com.bravedor.reader.model.Topic;
import com.bravedor.reader.api.BookApi;
import com.bravedor.reader.api.ImageUrls;
import com.bravedor.reader.response.TopicsResonse;
import com.bravedor.reader.util.ContentFormatter;
import com.bravedor.reader.widget.FloatingActionButton;
import com.bravedor.reader.widget.RefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

import java.util.List;

public class CommentFragment extends BaseFragment {

	RefreshListView listView;
	private FloatingActionButton refreshButton;
	CommentAdapter adapter;
	OnLastItemVisibleListener loadMoreListener = new CommentLoadMoreListener(this);
	List<Topic> topics;
	/**
	 * Next page the load-more listener requests; TopicsCallback sets it to the answered page plus
	 * one.
	 */
	int page = 1;
	private BookApi topicService;
	long bookId;
	ContentFormatter contentParser;

	private CommentReceiver receiver;
	private com.loopj.android.http.RequestHandle request;
	String title;

	/**
	 * Stays 0 unless the arguments carry EXTRA_CHAPTER_ID.
	 */
	long chapterId = 0;

	public static CommentFragment newInstance() {
		return new CommentFragment();
	}

	@Override
	public void onDestroy() {
		// Cancels the pending request and unregisters the receiver before super.onDestroy(); receiver is
		// still null if initData never ran.
		ImageUrls.cancelTasks(request);
		if (receiver != null) {
			receiver.unregister(activity);
		}
		super.onDestroy();
	}

	/**
	 * One set of span objects is shared by every row's reply text; they are built in initSpans.
	 */
	ForegroundColorSpan grayTextSpan, lightGraySpan, blueTextSpan;
	/**
	 * With exclusive-exclusive flags, text inserted at either edge of a span is not taken into it.
	 */
	int spanFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
	AbsoluteSizeSpan smallSizeSpan;

	/**
	 * Colours and text size come from resources, so the fragment must be attached when this runs;
	 * initData calls it before building the adapter.
	 */
	private void initSpans() {
		int grayColor = getResources().getColor(R.color.text_color_gray_2);
		int lightGrayColor = getResources().getColor(R.color.text_color_light_gray);
		int blueColor = getResources().getColor(R.color.text_color_blue);

		grayTextSpan = new ForegroundColorSpan(grayColor);
		lightGraySpan = new ForegroundColorSpan(lightGrayColor);
		blueTextSpan = new ForegroundColorSpan(blueColor);
		int smallTextSize = getResources().getDimensionPixelSize(R.dimen.text_size_small);
		smallSizeSpan = new AbsoluteSizeSpan(smallTextSize);
	}

	final void loadFirstPage() {
		loadPage(1);
	}

	void loadPage(int page) {
		// Without network, no request is sent; only the refresh spinner is stopped.
		if (!checkNetwork()) {
			listView.onRefreshComplete();
		} else {

			// Cancelling the previous request first keeps an older page's reply from landing after
			// a newer one.
			ImageUrls.cancelTasks(request);
			request = topicService.getTopicList(page, bookId, chapterId, new TopicsCallback(this, activity,
					TopicsResonse.class, page));
		}
	}

	/**
	 * A single listener serves all rows; it finds the clicked topic in the row's tag_topic tag.
	 */
	View.OnClickListener replyClickListener = new ReplyClickListener(this);

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_comment;
	}

	@Override
	protected void onRetry() {
		super.onRetry();
		loadFirstPage();
	}

	@Override
	protected void onNetworkError() {
		statusView.showNetworkError();
		// The network-error button is relabelled 刷新 (refresh) and reloads page 1 through
		// CommentRefreshClickListener.
		statusView.setButtonText("刷新");
		statusView.setOnButtonClickListener(new CommentRefreshClickListener(this));
	}

	@Override
	protected boolean showToastOnNoNetwork() {
		// Errors and empty messages reach the status view only while no comments are shown, so a
		// failed reload keeps existing rows visible.
		return adapter == null || adapter.isEmpty();
	}

	@Override
	protected void initViews(View contentView) {
		listView = findView(R.id.listview);
		refreshButton = findView(R.id.btn_refresh);
		refreshButton.attachToListView(listView.getRefreshableView(), listView);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		topicService = BookApi.getInstance(activity);
		contentParser = ContentFormatter.getInstance(activity);

		Bundle args = getArguments();
		// Bundle.getLong returns 0 when the key is missing.
		bookId = args.getLong("EXTRA_BOOK_ID");
		// Falls back to the field's current 0 when the key is missing.
		chapterId = args.getLong("EXTRA_CHAPTER_ID", chapterId);
		title = args.getString("EXTRA_TITLE");

		initSpans();
		adapter = new CommentAdapter(this, activity);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new CommentRefreshListener(this));
		loadFirstPage();

		// onDestroy unregisters this receiver through receiver.unregister.
		receiver = new CommentUpdateReceiver(this, activity);
		refreshButton.setOnClickListener(new FabClickListener(this));
	}

	// Click
	private ClickableSpan replySpan = new ReplyClickableSpan(this);
	/**
	 * CommentViewHolder.bindReply sets this span over each reply line, so tapping a reply opens
	 * ReplyActivity quoting that reply's author.
	 */
	ClickableSpan quoteSpan = new QuoteClickableSpan(this);

}
