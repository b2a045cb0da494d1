/*
 * Runs a keyword book search screen. SearchTextWatcher keeps keyword in step with the input box,
 * and the keyboard action, a history tap or reaching the list end each call search(page).
 * search(page) records the keyword in history, cancels the previous request and starts a new one
 * whose SearchResultCallback fills resultAdapter and advances pageIndex. Search history lives in
 * searchHistories, is written through the static BookCaseDao held in instance, and is pushed to
 * the child SearchHistoryFragment through SearchHistoryListener. initData uses views looked up in
 * initViews, so initViews must run first.
 */
package com.bravedor.reader.uiupdate;

import android.os.Bundle;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quwang.readToday.R;
import com.bravedor.reader.api.BookApi;
import com.bravedor.reader.api.ImageUrls;
import com.bravedor.reader.app.ui.HotSearchFragment;
import com.bravedor.reader.app.ui.SearchHistoryFragment;
import com.bravedor.reader.app.ui.base.BaseFragment;
import com.bravedor.reader.dao.BookCaseDao;
import com.bravedor.reader.db.SBook;
import com.bravedor.reader.db.SearchHistory;
import com.bravedor.reader.response.BooksResponse;
import com.bravedor.reader.util.BookOpener;
import com.bravedor.reader.util.CommonUtils;
import com.bravedor.reader.view.BookListAdapter;
import com.bravedor.reader.widget.RefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 书籍检索
 */
public class ChoiceSearchFragment extends BaseFragment implements View.OnClickListener{
    public ChoiceSearchFragment() {
        // Required empty public constructor
    }
    /**
     * Books of the first result page; SearchResultCallback sets it and compares its size with the
     * reported total to decide when paging stops.
     */
    List<SBook> books;

    TextView refreshHeadText;    //检索头信息
    private TextView headerDivider;   //头部分割线
    private ImageView clearIcon;   //清除输入内容的按钮

    EditText searchInput; //搜索框
    private ImageView hintIcon;    //提示图标
    private ImageView historyDeleteIcon;   //删除按钮图标
    RefreshListView resultList;    //显示检索内容的列表
    private RelativeLayout hotFloat;
    private TextView hintText;  //提示文字
    private TextView hotText; //热门检索的文字
    /**
     * Next page to request; SearchResultCallback sets it to the loaded page plus one, and
     * SearchLoadMoreListener reads it.
     */
    protected int pageIndex;
    private android.support.v4.app.FragmentManager fragmentManager;
    private ScrollView resultScrollView;
    public View.OnClickListener historyClickListener = new SearchHistoryClickListener(this);
    /**
     * Trimmed input text, written by SearchTextWatcher on every change; search() starts no request
     * while it is empty.
     */
    String keyword; //内容
    private BookApi bookService;
    private TextWatcher textWatcher = new SearchTextWatcher(this);
    /**
     * The child SearchHistoryFragment, set in initViews; until then notifyHistoryChanged does
     * nothing.
     */
    private SearchHistoryListener historyListener;
    BookListAdapter resultAdapter;
    OnLastItemVisibleListener loadMoreListener = new SearchLoadMoreListener(this);
    private TextView searchButton;
    /**
     * Latest search request, cancelled before each new search and in onDestroy().
     */
    private com.loopj.android.http.RequestHandle request;

    /**
     * Static, so every instance of this fragment shares the DAO set by the latest initData call.
     */
    public static BookCaseDao instance;
    //隐藏检索结果和搜索记录
    final void hideResults() {
        resultList.setVisibility(View.GONE);
        refreshHeadText.setVisibility(View.GONE);
        headerDivider.setVisibility(View.GONE);
        resultScrollView.setVisibility(View.GONE);
    }

    //显示清除按钮
    final void showClearButton() {
        // keyword is the trimmed text, so its length never exceeds the input's length and the
        // selection index stays in range.
        searchInput.setSelection(keyword.length());  //光标移到最后
        clearIcon.setVisibility(View.VISIBLE);
        hintIcon.setVisibility(View.GONE);
    }

    //搜索历史记录
    final void showHistory() {
        resultList.setVisibility(View.GONE);
        refreshHeadText.setVisibility(View.GONE);
        headerDivider.setVisibility(View.GONE);
        resultScrollView.setVisibility(View.VISIBLE);
    }

    //显示提示图片
    final void showHintIcon() {
        clearIcon.setVisibility(View.GONE);
        hintIcon.setVisibility(View.VISIBLE);
    }

   //保存搜索记录
    private void saveSearchHistory() {  //保存检索记录
        SearchHistory history = new SearchHistory();
        history.setName(keyword);
        history.setDate(new Date());
        // Creates the list if nothing has been loaded yet.
        if (searchHistories == null) {
            searchHistories = new ArrayList<>();
        }
        // indexOf matches through SearchHistory.equals; a repeated keyword found there is moved to
        // the front with the new date instead of being added twice.
        int index = searchHistories.indexOf(history);
        SearchHistory saved;
        if (index != -1) {
            saved = searchHistories.remove(index);
            saved.setDate(history.getDate());
        } else {
            saved = history;
        }
        searchHistories.add(0, saved);
        // Keeps at most 12 entries: adding a 13th drops the one at the end.
        if (searchHistories.size() > 12) {
            searchHistories.remove(searchHistories.size() - 1);
        }
        instance.saveHistory(saved);
        // The list is then replaced by what the DAO returns, so the shown history follows the
        // stored records rather than the trimmed local copy.
        searchHistories = instance.getHistories();
        notifyHistoryChanged();
    }
    //加载搜索记录
    private void notifyHistoryChanged() {
        if (historyListener != null) {
            historyListener.renderHistories(searchHistories);
        }
    }
    //打开书籍详情页面
    void openBookDetail(SBook book) {
        BookOpener.openBook(activity, book.id, book.booktitle);
    }

    void search(int pageNo) {
        // The result views become visible before the keyword check, so an empty keyword still
        // shows the result area, but without starting a request.
        resultList.setVisibility(View.VISIBLE);
        refreshHeadText.setVisibility(View.VISIBLE);
        headerDivider.setVisibility(View.VISIBLE);
        if (CommonUtils.isEmpty(keyword)) {  //如果关键词为空
            return;
        }else{
            CommonUtils.hideSoftInput(resultList);
        }
        if (!checkNetwork()) {
            return;
        }
        // A first page starts a new result set, so earlier results are dropped; later pages are
        // appended by the callback.
        if (pageNo == 1) {
            resultAdapter.clear();
        }
            // History is saved on every call, load-more pages included, which moves the keyword to
            // the front again each time.
            saveSearchHistory();
            // Only one search stays in flight: the previous handle is cancelled before the new one
            // replaces it.
            ImageUrls.cancelTasks(request);
        request = bookService.searchBooks(pageNo, keyword, 0, new SearchResultCallback(this, activity, BooksResponse.class, pageNo));
        }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_choice_search;
    }

    /**
     * Called by SearchResultCallback when an error reply arrives; it does nothing here.
     */
    protected void onPostInit() {
    }
    public void clearHistory () {
        // With an empty or missing list, nothing is cleared, either in memory or in the DAO.
        if (!CommonUtils.isEmpty(searchHistories)) {
            searchHistories.clear();
            notifyHistoryChanged();
            instance.clearHistories();
        }
    }

    @Override
    protected void initViews(View view) {
        fragmentManager = getChildFragmentManager();

        searchButton = findView(R.id.search_iv);
        searchInput = findView(R.id.search_et);
        resultList = findView(R.id.listview);
        clearIcon = findView(R.id.iv_clear);
        hintIcon = findView(R.id.ivhinticon);
        historyDeleteIcon = findView(R.id.history_delete_iv);
        hintText = findView(R.id.text);
        hotText = findView(R.id.hot_text);
        hotFloat = findView(R.id.hot_float);
        resultScrollView = findView(R.id.choice_search_scoll);
        refreshHeadText = findView(R.id.refresh_head_tv);
        headerDivider = findView(R.id.line2);

        HotSearchFragment hotFragment = HotSearchFragment.newInstance();
        SearchHistoryFragment historyFragment = SearchHistoryFragment.newInstance();
        // The history fragment gets this fragment as its presenter and becomes the history
        // listener before the transaction is committed.
        historyFragment.historyPresenter = this;
        historyListener = historyFragment;

        android.support.v4.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.hot_float, hotFragment).show(hotFragment);
        transaction.add(R.id.history_float, historyFragment).show(historyFragment);
        transaction.commit();
    }
    @Override
    protected void initData(Bundle bundle) {
        instance = BookCaseDao.getInstance(activity);
        bookService = BookApi.getInstance(activity);
        searchButton.setOnClickListener(this);
        clearIcon.setOnClickListener(this);
        historyDeleteIcon.setOnClickListener(this);

        // A keyword set before initData is put into the box here, before the text watcher is added
        // at the end, so this setText does not run SearchTextWatcher.
        if (CommonUtils.isEmpty(keyword)) {
            showHintIcon();
        } else {
            searchInput.setText(keyword);
            showClearButton();
        }
        searchHistories = instance.getHistories();
        notifyHistoryChanged();
        Log.i("VVVV","mContext"+activity);
        resultAdapter = new BookListAdapter(activity);
        resultList.setAdapter(resultAdapter);
        // Results stay hidden until the first search.
        resultList.setVisibility(View.GONE);
        refreshHeadText.setVisibility(View.GONE);
        headerDivider.setVisibility(View.GONE);
        resultList.setOnItemClickListener(new SearchBookClickListener(this));
        searchInput.setOnEditorActionListener(new SearchEnterListener(this));
        searchInput.addTextChangedListener(textWatcher);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear:
                searchInput.setText("");
                break;
            // The view with id search_iv leaves the screen; searches are started by the keyboard
            // action, history taps and load-more.
            case R.id.search_iv:
                activity.onBackPressed();
                break;
            case R.id.history_delete_iv:
                clearHistory();
               break;
        }
    }
    @Override
    public void onDestroy() {
        // Cancels the latest search request before the fragment is destroyed.
        ImageUrls.cancelTasks(request);
        super.onDestroy();
    }
    /**
     * Cached history list, loaded in initData and changed by saveSearchHistory and clearHistory.
     */
    private List<SearchHistory> searchHistories;

}
