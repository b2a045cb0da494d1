/*
 * Shows a paged list of comment topics for one book, optionally narrowed to one chapter, under a
 * header that fades in while scrolling. initData reads the ids from the arguments, builds the
 * adapter and listeners, and sends the page-1 request through loadComments. The CommentsCallback
 * for that request fills the adapter and sets the next page number. Pull-to-refresh, the retry
 * button and comment broadcasts all restart at page 1, while reaching the last row asks for the
 * stored next page. ScrollTitleListener shares itemHeights and firstVisible with this fragment to
 * work out the header alpha, and onDestroy cancels the pending request and unregisters the
 * receiver.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quwang.readToday.R;
import com.bravedor.reader.api.BookApi;
import com.bravedor.reader.api.ImageUrls;
import com.bravedor.reader.app.other.CommentReceiver;
import com.bravedor.reader.app.ui.base.BaseActivity;
import com.bravedor.reader.download.DownloadManager;
import com.bravedor.reader.listener.BookDataListener;
import com.bravedor.reader.model.Topic;
import com.bravedor.reader.response.TopicsResonse;
import com.bravedor.reader.util.ContentFormatter;
import com.bravedor.reader.widget.FloatingActionButton;
import com.bravedor.reader.widget.RefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

import java.util.List;

public class BookCommentsFragment extends BaseFragment implements android.view.View.OnClickListener, BookDataListener {
	private FloatingActionButton	refreshButton;
	private BookApi		topicService;
	ContentFormatter	contentFormatter;
	private CommentReceiver	commentReceiver;
	ForegroundColorSpan	grayColorSpan;
	ForegroundColorSpan	lightGraySpan;
	ForegroundColorSpan	blueSpan;
	AbsoluteSizeSpan	smallSizeSpan;
	private RelativeLayout	toolbar;
	private ImageView	shareButton;
	ImageView	backgroundView;
	TextView	titleView;

	/**
	 * Read from EXTRA_BOOK_ID in initData. It is sent with each topic request and embedded in the
	 * share link.
	 */
	long	bookId;
	/**
	 * Stays 0 unless EXTRA_CHAPTER_ID is supplied, because initData passes the current value as
	 * the default.
	 */
	long	chapterId	= 0;
	String	title;
	
	/**
	 * Assigned the page-1 list by CommentsCallback. Its size is compared with the server total to
	 * decide whether the no-more footer replaces load-more.
	 */
	List<Topic>	topics;
	/**
	 * Next page to request. CommentsCallback sets it to the loaded page plus one, and
	 * LoadMoreListener2 passes it to loadComments.
	 */
	int page = 1;
	ListView	scrollListView;
	public RefreshListView	listView;
	boolean	titleShown	= false;

	/**
	 * Keyed by adapter position. ScrollTitleListener stores each first-visible row's height and
	 * top here, then sums the heights of earlier rows to estimate the scroll offset.
	 */
	SparseArray<ItemHeight> itemHeights = new SparseArray<ItemHeight>(0);
	int firstVisible = 0;
	
	//加载更多评论
	OnLastItemVisibleListener loadMoreListener = new LoadMoreListener2(this);
	/**
	 * Shared by every row the adapter binds. It opens the reply screen for the topic tagged on the
	 * clicked view.
	 */
	View.OnClickListener topicClickListener = new TopicClickListener(this);
	private ClickableSpan authorClickSpan = new AuthorClickSpan(this);
	/**
	 * Shared span that opens the reply screen pre-filled with an @-prefix for the tagged reply's
	 * author.
	 */
	ClickableSpan replyClickSpan = new ReplyClickSpan(this);
	//评论adapter
	public CommentListAdapter	adapter;
	
	
	Context			context;
	BaseActivity	hostActivity;
	Bundle			arguments;
	DownloadManager	downloadManager;
	int				spanFlags	= Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;

	private ImageView			backButton;

	/**
	 * With this constructor, context, hostActivity, arguments and downloadManager stay null, so
	 * initSpans builds no spans.
	 */
	public BookCommentsFragment() {
	}

	/**
	 * Supplies the collaborators that initData hands on to CommentListAdapter. initData reads ids
	 * from getArguments(), not from the arguments field stored here.
	 */
	public BookCommentsFragment(Context context, BaseActivity activity,
			Bundle arguments, DownloadManager downloadManager) {
		this.context = context;
		hostActivity = activity;
		this.arguments = arguments;
		this.downloadManager = downloadManager;
	}

	/**
	 * Builds reusable color and size spans from resources. When context is null, all four fields
	 * stay null.
	 */
	private void initSpans() {
		if (context != null) {
			int grayColor = context.getResources().getColor(
					R.color.text_color_gray_2);
			int lightGray = context.getResources().getColor(
					R.color.text_color_light_gray);
			int blue = context.getResources().getColor(R.color.text_color_blue);
			grayColorSpan = new ForegroundColorSpan(grayColor);
			lightGraySpan = new ForegroundColorSpan(lightGray);
			blueSpan = new ForegroundColorSpan(blue);
			smallSizeSpan = new AbsoluteSizeSpan(context.getResources()
					.getDimensionPixelSize(R.dimen.text_size_small));
		}
	}
	
	/**
	 * Handle of the latest topic request. It is null until the first request is sent.
	 */
	private com.loopj.android.http.RequestHandle request;
	
	/**
	 * Without network no request is sent. The current request is kept in request so onDestroy() can hand
	 * it to cancelTasks as well.
	 */
	void loadComments(int page) {
		// Without a connection, the refresh spinner is stopped here because no request, and so no
		// onFinish, will do it.
		if (!checkNetwork()) {
			listView.onRefreshComplete();
		} else {
			// The old handle goes to cancelTasks before it is overwritten, since only the newest
			// handle is kept after this call.
			ImageUrls.cancelTasks(request);
			// The callback keeps the page number so it can replace the list for page 1 and append
			// for any later page.
			request = topicService.getTopicList(page, bookId, chapterId,
					new CommentsCallback(this, activity,
							TopicsResonse.class, page));
		}
	}
	
	@Override
	protected int getContentLayoutRes() {
		return R.layout.fragment_bookcomments;
	}

	@Override
	protected void onRetry() {
		super.onRetry();
		loadFirstPage();
	}

	@Override
	protected boolean isNetworkRetryable() {
		// True before the adapter exists or while it has no items. CommentsCallback shows
		// full-screen error or empty states only in that case, so comments already on screen are
		// not covered.
		return adapter == null || adapter.isEmpty();
	}

	@Override
	protected void showNetworkUnavailable() {
		// The state view's button is wired to RetryClickListener, which reloads from page 1.
		stateView.showNetworkError();
		stateView.setButtonText("刷新");
		stateView.setOnButtonClickListener(new RetryClickListener(this));
	}

	public void loadFirstPage() {
		loadComments(1);
	}

	@Override
	protected void initView(View view) {
		listView = findView(R.id.listview);
		refreshButton = findView(R.id.btn_refresh);
		refreshButton.attachToListView(this.listView
				.getRefreshableView(), listView);
		toolbar = findView(R.id.toolbar);
		backButton = findView(R.id.back_iv);
		titleView = findView(R.id.book_title);
		shareButton = findView(R.id.share_iv);
		backgroundView = findView(R.id.background_iv);
	}

	@Override
	public void onBookLoaded(String title, String category) {
		// Kept for the share text and the header background. category must be non-null, because
		// setBackgroundFor calls equals on it.
		bookTitle = title;
		titleView.setText(bookTitle);
		bookCategory = category;
		setBackgroundFor(bookCategory, backgroundView);
	}

	private String bookTitle;
	private String bookCategory;

	/**
	 * Picks one of four backgrounds. Three groups of three categories each map to a specific
	 * drawable, and any other category falls through to book_info_bg2; for example, "玄幻" selects
	 * book_info_bg3.
	 */
	public void setBackgroundFor(String category, ImageView backgroundView) {
		if (category.equals("校园") || category.equals("都市")
				|| category.equals("穿越")) {
			backgroundView.setImageResource(R.drawable.book_info_bg1);
		} else if (category.equals("灵异") || category.equals("玄幻")
				|| category.equals("仙侠")) {
			backgroundView.setImageResource(R.drawable.book_info_bg3);
		} else if (category.equals("科幻") || category.equals("游戏")
				|| category.equals("军事")) {
			backgroundView.setImageResource(R.drawable.book_info_bg);
		} else {
			backgroundView.setImageResource(R.drawable.book_info_bg2);
		}
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// The views found in initView (the back and share buttons and the list) are dereferenced
		// here, so initView must already have run.
		setHasOptionsMenu(true);
		topicService = BookApi.getInstance(activity);
		contentFormatter = ContentFormatter.getInstance(activity);
		Bundle bundle = getArguments();
		if (bundle != null) {
			bookId = bundle.getLong("EXTRA_BOOK_ID");
			chapterId = bundle.getLong("EXTRA_CHAPTER_ID", chapterId);
			title = bundle.getString("EXTRA_TITLE");
		}
		// Spans come from context, not from activity, so they stay null when the fragment was
		// built without a context.
		initSpans();
		adapter = new CommentListAdapter(this, this, context, hostActivity, bundle,
				downloadManager);
		backButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		// The inner ListView is kept for ScrollTitleListener.
		scrollListView = listView.getRefreshableView();
		listView.setOnScrollListener(new ScrollTitleListener(this));
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new RefreshListener2(this));
		// The first request goes out only after the adapter and listeners are attached, because
		// CommentsCallback.onStart and handleTopics dereference owner.adapter and listView.
		loadFirstPage();
		// Unregistered in onDestroy(). Until initData runs it stays null, which onDestroy() checks.
		commentReceiver = new CommentUpdateReceiver(this, context);
		refreshButton.setOnClickListener(new RefreshButtonListener(this));
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_iv:
			hostActivity.onBackPressed();
			break;
		case R.id.share_iv:
			// The share text embeds bookTitle, which only onBookLoaded sets, the book id, and the
			// channel_id string resource as the u query parameter.
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, bookTitle);
			intent.putExtra(Intent.EXTRA_TEXT,
					"我在悦读书城上发现一本超好看的小说“" + bookTitle + "”，快来和我一起看吧！http://m.bookshare"
							+ ".example/book/" + bookId + "/?u="
							+ activity.getString(R.string.channel_id) + "。");
			activity.startActivity(Intent.createChooser(intent, "分享"));
			break;
		}
	}

	@Override
    public void onDestroy() {
        ImageUrls.cancelTasks(request);
        if (commentReceiver != null) {
            commentReceiver.unregister(context);
        }
        super.onDestroy();
    }

}
