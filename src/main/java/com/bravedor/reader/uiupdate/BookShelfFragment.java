/*
 * Shows the user's bookshelf as a paged pull-to-refresh list, with a header holding the
 * empty-shelf prompt and a footer holding a loading spinner and a recommendation grid. initData
 * builds the helpers and views and starts the first load through onRetry. loadBooks requests page
 * pageIndex, and BookListCallback2 fills books, advances pageIndex and re-sorts. The package's
 * listener and callback classes read and write this fragment's package-private fields directly, so
 * books, pageIndex, recommendShown and the views are state they all share. Download events arrive
 * over EventBus between onStart and onStop and redraw the rows.
 */
package com.bravedor.reader.uiupdate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quwang.readToday.R;
import com.bravedor.reader.adapter.RecommendAdapter;
import com.bravedor.reader.api.BookApi;
import com.bravedor.reader.api.ImageUrls;
import com.bravedor.reader.api.UserApi;
import com.bravedor.reader.app.other.BookShelfReceiver;
import com.bravedor.reader.app.ui.ReaderActivity;
import com.bravedor.reader.app.ui.newui.BaseFragment;
import com.bravedor.reader.db.BookCase;
import com.bravedor.reader.db.SBook;
import com.bravedor.reader.download.DownloadManager;
import com.bravedor.reader.download.DownloadTask;
import com.bravedor.reader.response.BooksResponse;
import com.bravedor.reader.response.StringResponse;
import com.bravedor.reader.util.BookDao;
import com.bravedor.reader.util.BookOpener;
import com.bravedor.reader.view.MyGrideView;
import com.bravedor.reader.widget.RefreshSlideListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BookShelfFragment extends BaseFragment {

    /**
     * The list the adapter shows; callbacks and listeners add, remove and reorder its items
     * directly.
     */
    List<SBook> books = new ArrayList<SBook>();
    /**
     * The last page received, kept so it can be checked for emptiness before sorting.
     */
    List<SBook> responseBooks;
    private boolean isRecorder = false;

    private TextView placeholderText;

    BookDao bookCaseManager;
    private UserApi userApi;

    View.OnClickListener itemClickListener = new BookItemClickListener2(this);
    View.OnClickListener cacheClickListener = new CacheClickListener(this);
    View.OnClickListener deleteClickListener = new DeleteBookClickListener(this);
    /**
     * Next page to request. It is reset to 1 by a refresh or retry and increased by one after each
     * successful page.
     */
    int pageIndex = 1;
    private BookShelfReceiver bookShelfReceiver;
    ImageSpan updateSpan;
    BookShelfAdapter bookAdapter;
    DownloadManager downloadManager;

    LinearLayout loadingView;
    private RelativeLayout footerLayout;
    MyGrideView recommendGrid;
    RecommendAdapter recommendAdapter;
    ImageView recommendImage;
    TextView recommendText;
    /**
     * True while the shelf held five or fewer books after the last load. While it is set, reaching
     * the list end loads no further pages.
     */
    boolean recommendShown;
    RelativeLayout headerLayout;
    ImageView emptyImage;
    Button emptyButton;
    TextView emptyText;


    /**
     * Holds whichever shelf or recommendation request was started last; this is the handle
     * onDestroy cancels.
     */
    private com.loopj.android.http.RequestHandle bookRequest;
    private com.loopj.android.http.RequestHandle updateRequest;

    private View.OnClickListener downloadClickListener = new DownloadClickListener(this);
    OnLastItemVisibleListener loadMoreListener = new ListEndListener(this);
    private ListView listView;
    private TextView emptyTextView;
    private ImageView bookshelfImage;
    RefreshSlideListView refreshListView;


    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_bookshelf3;
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        // A retry starts from the first page and replaces the list.
        pageIndex = 1;
        loadBooks(false, true);
    }


    @Override
    protected boolean isNetworkRetryable() {
        // The network retry applies only while the adapter is missing or empty.
        return bookAdapter == null || bookAdapter.isEmpty();
    }

    @Override
    protected void showNetworkUnavailable() {
        // The list is hidden while the state view shows the network error.
        refreshListView.setVisibility(View.GONE);
        stateView.showNetworkError();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_bookshelf, menu);
    }

    @Override
    protected void initView(View view) {
        refreshListView = findView(R.id.listview);
        emptyTextView = findView(R.id.empty_tv);
        bookshelfImage = findView(R.id.bookshelf_iv);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    public static BookShelfFragment newInstance() {
        return new BookShelfFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so download events reach onEventMainThread
        // only while the fragment is started.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            isRecorder = getArguments().getBoolean("isRecoder");
        }
        placeholderText = new TextView(activity);
        bookshelfImage.setOnClickListener(new HistoryClickListener(this));
        bookCaseManager = BookDao.getInstance(activity);
        userApi = UserApi.getInstance(activity);
        bookShelfReceiver = new BookShelfChangeReceiver(this, activity);
        updateSpan = new ImageSpan(activity, R.drawable.tag_update, ImageSpan.ALIGN_BASELINE);
        downloadManager = new DownloadManager(activity);
        refreshListView.setOnRefreshListener(new RefreshListener2(this));
        // onRetry runs after refreshListView, bookCaseManager and userApi are set, because
        // loadBooks uses all three.
        onRetry();
        listView = refreshListView.getRefreshableView();
        initFooterView();
        initHeaderView();
        // Footer and header are added before setAdapter, an order that ListView on older Android
        // versions requires.
        listView.addFooterView(footerLayout);
        listView.addHeaderView(headerLayout);
        bookAdapter = new BookShelfAdapter(this, activity);
        refreshListView.setAdapter(bookAdapter);
        refreshListView.setOnScrollListener(new ListScrollListener(this));


    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while bookAdapter is still null, that is, before initData has run.
        if (bookAdapter != null) {
            refreshBookCount();
            Log.i("VVVV", "onResume");
            bookAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    void refreshBookCount() {
        if (books != null) {
            books.size();
        }
    }

    /**
     * EventBus calls this on the main thread for each posted DownloadTask. The redraw makes rows
     * rebind, so their progress wheels show the new progress.
     */
    public void onEventMainThread(DownloadTask task) {
        if (bookAdapter != null) {
            Log.i("VVVV", "55555555");
            bookAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        ImageUrls.cancelTasks(bookRequest);
        if (bookShelfReceiver != null) {
            bookShelfReceiver.unregister(activity);
        }
        if (downloadManager != null) {
            downloadManager.release();
        }
        super.onDestroy();
    }


    /**
     * 查看书籍
     */
    static void openReader(Context context, SBook book) {
        Intent intent = new Intent(context, ReaderActivity.class);
        intent.putExtra("EXTRA_BOOK_ID", book.getId());
        intent.putExtra("EXTRA_TITLE", book.getBooktitle());
        context.startActivity(intent);
    }

    /**
     * 在联网时从服务端书架删除书籍
     */
    void deleteFromServer(long bookId) {

        try {
            BookDao.getInstance(activity);
            // The server delete is sent only when recorder mode is off, the network is up and a
            // user is logged in. Otherwise the book is removed only from the list on screen.
            if (!isRecorder && checkNetwork() && BookOpener.isLoggedIn()) {
                RecommendCallback callback = new RecommendCallback(this, activity, StringResponse.class);
                // The response goes to RecommendCallback, which loads recommendations when the
                // delete leaves exactly five books.
                updateRequest = UserApi.getInstance(activity).delBookcase(bookId, callback);
            }
        } catch (Exception e) {
        }

    }

    private Comparator<SBook> sortComparator = new BookSortComparator(this);

    /**
     * 书籍排序
     */
    void sortBooks(List<SBook> list, boolean isNext) {
        // Counter for books without a mark time. It gives them 0, 1, 2 and so on in their current
        // order, so they follow the marked books, whose keys are negative.
        long sort1 = 0;
        if (books != null) {
            // Keys are rebuilt for every book on the shelf on each call.
            for (int i = 0; i < books.size(); ++i) {
                BookCase bookCase = bookCaseManager.getBookCase(books.get(i).getId());
                if (bookCase != null) {
                    Long markTime = bookCase.getMarktime();
                    if (markTime != null) {
                        // Mark times in milliseconds become negative seconds, so later reads sort
                        // first. For example, 5000000 ms gives -5000 and comes before 2000000 ms
                        // at -2000, since BookSortComparator puts smaller keys first.
                        books.get(i).setSort1(-markTime / 1000);    // 最近读过的置顶
                    } else {
                        books.get(i).setSort1(sort1);            // 所有书放到最底下
                        sort1++;
                    }
                } else {
                    books.get(i).setSort1(sort1);
                    sort1++;
                }
            }
            Collections.sort(books, sortComparator);
            bookAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 加载我的书籍
     *
     * @param refresh 是否重新加载
     */
    void loadBooks(boolean isNext, boolean refresh) {
        if (!checkNetwork()) {
            // Offline, only the pull-to-refresh indicator is stopped; no request is made and
            // pageIndex is unchanged.
            refreshListView.onRefreshComplete();
        } else {
            bookCaseManager.refreshUser();
            // pageIndex is read now but advanced only in the callback after success, so a failed
            // page is requested again next time.
            bookRequest = userApi.getBookcasePage(pageIndex, new BookListCallback2(this, activity, BooksResponse.class, refresh, isNext));
        }

    }


    final void showRecommend() {
        recommendGrid.setVisibility(View.VISIBLE);
        recommendImage.setVisibility(View.VISIBLE);
        recommendText.setVisibility(View.VISIBLE);
        // The recommendation views are shown first; offline, the state view shows a network error
        // instead of a request being made.
        if (!checkNetwork()) {
            stateView.showNetworkError();
        } else {
            // Reuses bookRequest, replacing the shelf request handle.
            bookRequest = BookApi.getInstance(activity).getBookcase(new BooksCallback2(this, activity, BooksResponse.class));
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    private void initFooterView() {
        footerLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.booksheft_commended_layout, null);
        recommendImage = (ImageView) footerLayout.findViewById(R.id.recommend_iv);
        recommendText = (TextView) footerLayout.findViewById(R.id.recommend_tv);
        recommendGrid = (MyGrideView) footerLayout.findViewById(R.id.recommend_gv);
        loadingView = (LinearLayout) footerLayout.findViewById(R.id.progress_pb);
        // The spinner starts hidden; BookListCallback2 and ListEndListener show it during
        // load-more requests.
        loadingView.setVisibility(View.GONE);
        recommendAdapter = new RecommendAdapter(activity);
        recommendGrid.setAdapter(recommendAdapter);

    }

    private void initHeaderView() {
        headerLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.bookshelf_headitem, null);
        emptyImage = (ImageView) headerLayout.findViewById(R.id.empty_iv);
        emptyButton = (Button) headerLayout.findViewById(R.id.empty_bt);
        emptyText = (TextView) headerLayout.findViewById(R.id.empty_tv);
        // The empty-shelf button opens the recommendation screen.
        emptyButton.setOnClickListener(new RecommendClickListener(this));
    }


}
