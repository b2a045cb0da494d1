/*
 * Shows the books the user has browsed and opens one when tapped. initData builds the adapter, the
 * receiver, the downloader and the update span, then calls loadData, which starts a LoadBooksTask
 * through loadHistory. Taps go to HistoryItemClickListener, which reads the books field.
 * sortByMarkTime gives each book a key from its bookcase mark time and sorts books with
 * HistoryComparator. onResume redraws the rows so changes made elsewhere show on return.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.quwang.readToday.R;
import com.bravedor.reader.app.other.BookShelfReceiver;
import com.bravedor.reader.app.ui.ReaderActivity;
import com.bravedor.reader.db.BookCase;
import com.bravedor.reader.db.SBook;
import com.bravedor.reader.download.DownloadManager;
import com.bravedor.reader.util.BookDao;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 浏览记录的碎片对象
 */
public class BrowsingHistoryFragment extends PageFragment {

    BookAdapter adapter; //浏览数据的适配器
    private ListView listView; //显示控件
    private TextView emptyView; //无消息块的显示
    DownloadManager downloader; //图书下载器
    private BookShelfReceiver receiver; //书架广播接收器
    List<SBook> books; //所有的图书数据
    BookDao bookDao;
    ImageSpan readingSpan;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.browsing_history_fragment;
    }

    @Override //加载数据
    protected void loadData() {
        super.loadData();
        loadHistory(false);
    }

    @Override //初始化所有的组件
    protected void initView(View view) {
        listView = findView(R.id.browing_history_lv); //显示浏览记录的控件
        emptyView = findView(R.id.empty_tv); //无消息块的显示控件
    }

    @Override //初始化所有的数据
    protected void initData(Bundle savedInstanceState) {
        bookDao = BookDao.getInstance(activity);
        adapter = new BookAdapter(this, activity); //适配器初始化
        listView.setAdapter(adapter);

        listView.setEmptyView(emptyView); //无数据时显示
        listView.setOnItemClickListener(itemClickListener);

        receiver = new HistoryReceiver(this, activity);

        downloader = new DownloadManager(activity); //图书下载器

        readingSpan = new ImageSpan(activity, R.drawable.tag_update,
                ImageSpan.ALIGN_BASELINE); //更新标识

        loadData(); //加载数据
    }

    /**
     * Field initializers run when the fragment is constructed, so this listener already exists
     * when initData attaches it.
     */
    private AdapterView.OnItemClickListener itemClickListener = new HistoryItemClickListener(
            this);


    /**
     * Each call creates and executes a new LoadBooksTask.
     */
    void loadHistory(boolean releaseNow) {
        new LoadBooksTask(this).execute();
    }

    /**
     * The reader gets the book id and title under the "EXTRA_BOOK_ID" and "EXTRA_TITLE" extras.
     */
    void openReader(Context context, SBook book) {
        Intent intent = new Intent(context, ReaderActivity.class);
        intent.putExtra("EXTRA_BOOK_ID", book.getId());
        intent.putExtra("EXTRA_TITLE", book.getBooktitle());
        context.startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is null until initData has run.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Works on the books field. A book with a mark time gets the key -marktime/1000, so a later
     * mark gives a smaller key and sorts earlier. Books without one get 0, 1, 2 and so on in list
     * order. For example, positive mark times of 5,000,000 ms and 2,000,000 ms give -5000 and
     * -2000 and sort ahead of any unmarked book.
     */
    void sortByMarkTime(List<SBook> data, boolean clearLsId) {
        if (books != null) {
            long sort = 0;
            for (int i = 0; i < books.size(); i++) {
                BookCase bookCase = bookDao.getBookCase(books.get(i)
                        .getId());
                if (bookCase != null) {
                    Long marktime = bookCase.getMarktime();
                    if (marktime != null) {
                        books.get(i).setSort1(-marktime / 1000);
                    } else {
                        books.get(i).setSort1(sort++);
                    }
                } else {
                    books.get(i).setSort1(sort++);
                }
            }

            Collections.sort(books, sortComparator); //所有的图书全部排序

            for (int i = 0; i < books.size(); i++) {
            }

        }
    }

    /**
     * Created with the fragment, before sortByMarkTime can use it.
     */
    private Comparator<SBook> sortComparator = new HistoryComparator(this);


}
