/*
 * Fragment that lists the user's order records page by page in a pull-to-refresh list and can
 * fetch book details for a chosen record. Record pages are requested through UserApi.logOrder with
 * an OrderRecordCallback, which fills the adapter and advances page. RefreshListener reloads page
 * 1, and LoadMoreListener asks for the stored next page. Each new page request cancels the
 * previous one through ImageUrls.cancelTasks, and both pending requests are cancelled in
 * onDestroy. The full-screen empty or error view is used only while the adapter has no rows.
 */
package com.bravedor.reader.app.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.loopj.android.http.RequestHandle;
import com.quwang.readToday.R;
import com.bravedor.reader.api.BookApi;
import com.bravedor.reader.api.ImageUrls;
import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.api.UserApi;
import com.bravedor.reader.app.ui.base.BaseFragment;
import com.bravedor.reader.model.BookInfoData;
import com.bravedor.reader.model.OrderRecord;
import com.bravedor.reader.response.BookResponse;
import com.bravedor.reader.response.OrderRecordResponse;
import com.bravedor.reader.util.CommonUtils;
import com.bravedor.reader.widget.RefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

public class BookRecordActivity extends BaseFragment {

    RefreshListView listView;

    OrderRecordAdapter adapter;

    List<OrderRecord> records;

    private RequestHandle recordRequest;
    private RequestHandle bookRequest;
    private UserApi orderRecordService;

    BookInfoData bookInfo;
    private JsonResponseHandler<BookResponse> bookCallback;

    /**
     * Next page to request. OrderRecordCallback sets it to the loaded page plus one, so after page
     * 2 loads it becomes 3.
     */
    int page = 1;

    private int firstPage = 1;

    /* The page listener to load records */
    OnLastItemVisibleListener loadMoreListener = new LoadMoreListener(this);

    View.OnClickListener itemClickListener = new OrderItemClickListener(this);

    final void loadFirstPage() {
        loadPage(1);
    }

    private void loadBookInfo(long bookId) {
        // When offline this shows a toast and makes no request.
        if (checkNetwork(true)) {
            bookCallback = new BookInfoCallback(this, activity, BookResponse.class, bookId);
            bookRequest = BookApi.getInstance(activity).getBookInfo(bookId, bookCallback);
        }
    }

    // Accessors used by the listener and callback classes of this screen
    static void callLoadPage(BookRecordActivity owner, int page) {
        owner.loadPage(page);
    }

    static void callLoadBookInfo(BookRecordActivity owner, long bookId) {
        owner.loadBookInfo(bookId);
    }

    private void loadPage(int page) {
        // Offline, the pull-to-refresh spinner is stopped so it does not stay showing, and no
        // toast appears because false is passed.
        if (!checkNetwork(false)) {
            listView.onRefreshComplete();
            return;
        }
        Log.i("VVVV", "开始");
        // Cancelling the earlier request first keeps an older page's reply from arriving after a
        // newer one.
        ImageUrls.cancelTasks(recordRequest);
        recordRequest = orderRecordService.logOrder(page,new OrderRecordCallback(this, activity, OrderRecordResponse.class, page));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bookrecord;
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

    @Override
    protected boolean showToastOnNoNetwork() {
        // True while no rows are listed, including before the adapter exists. The callbacks use it
        // to decide whether to show the empty or error view.
        return adapter == null || adapter.isEmpty();
    }

    @Override
    protected void initViews(View view) {
        listView = findView(R.id.listview);
    }

    /**
     * Returns whether a network is available. The network_unavailable toast appears only when
     * showToast is true and the network is down.
     */
    protected boolean checkNetwork(boolean showToast) {
        boolean available = CommonUtils.isNetworkAvailable(activity);

        if (showToast) {
            if (!available) {
                Toast.makeText(activity, R.string.network_unavailable, Toast.LENGTH_SHORT).show();
            }
        }

        return available;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        orderRecordService = UserApi.getInstance(activity);

        // The adapter must exist before the first load, since OrderRecordCallback writes into it.
        adapter = new OrderRecordAdapter(this, activity);

        listView.setAdapter(adapter);

        loadFirstPage();

        listView.setOnRefreshListener(new RefreshListener(this));
        // This second page-1 request cancels the one started by loadFirstPage above, through
        // cancelTasks in loadPage.
        loadPage(1);

    }

    @Override
    public void onDestroy() {
        // Cancels the pending record and book requests before the superclass teardown runs.
        ImageUrls.cancelTasks(recordRequest, bookRequest);
        super.onDestroy();
    }
}
