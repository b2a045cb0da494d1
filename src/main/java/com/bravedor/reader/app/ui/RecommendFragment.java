/*
 * Builds the recommendation page from one TuiData response. initData posts a delayed
 * RecommendLoadRunnable, loadRecommend sends the request, and RecommendRequestCallback stores the
 * data in tuiData and calls showRecommend. showRecommend fills the slide, weekly, hot and finished
 * sections and hides the headers of empty ones. The slide and weekly views are children already in
 * their layouts, while the hot and finished rows are inflated and appended. Each book view carries
 * its SBook as a tag for the shared click listener, and the request handle is cancelled in
 * onDestroy.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestHandle;
import com.quwang.readToday.R;
import com.bravedor.reader.api.BookApi;
import com.bravedor.reader.api.ImageUrls;
import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.api.TuiResponse;
import com.bravedor.reader.app.ui.base.BaseFragment;
import com.bravedor.reader.db.SBook;
import com.bravedor.reader.model.TuiData;
import com.bravedor.reader.util.CommonUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 推荐
 */
public class RecommendFragment extends BaseFragment {

    private View header1, header2, header3, header4;
    private LinearLayout slideLayout, booksLayout1, booksLayout11, booksLayout2, booksLayout3, booksLayout4;
    /**
     * This listener is shared by the weekly, hot and finished book views and reads the SBook from
     * the clicked view's tag, so each of those views must set its tag.
     */
    private View.OnClickListener bookClickListener = new RecommendBookClickListener(this);
    private BookApi bookApi;
    private RequestHandle requestHandle;
    /**
     * RecommendRequestCallback writes this before calling showRecommend; it stays null until a
     * result arrives.
     */
    TuiData tuiData;

    /**
     * Converts dp to pixels by the display density, adding 0.5 to round to nearest: 20 dp at
     * density 3.0 gives 60.5, which the cast turns into 60.
     */
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Counts below 10000 are shown as plain digits plus a space, and larger ones in units of 万
     * with one decimal. For example, 8500 gives "8500 ", and 23456 gives 2.3456, which is
     * formatted as "2.3万  ".
     */
    public static String formatWordCount(int count) {
        String formatted = null;
        if (count / 10000 == 0)
            formatted = count + " ";
        else {
            DecimalFormat formatter = new DecimalFormat("#.0");
            float wordsCount = count / 10000F;
            formatted = formatter.format(wordsCount) + "万  ";
        }
        return formatted;
    }

    private void showSlide(LinearLayout layout, List<SBook> books) {
        // The layout's first child must be a RelativeLayout that holds the ivslide image.
        RelativeLayout rootLayout = (RelativeLayout) layout.getChildAt(0);
        ImageView imageView = (ImageView) rootLayout.findViewById(R.id.ivslide);
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The image spans the screen width less 20 dp, with a height of 0.556 times that width:
        // 1080 px at density 3.0 gives 1020 by 567.
        int w = dm.widthPixels - dpToPx(activity, 20);
        int h = (int) (w * 0.556f);
        imageView.getLayoutParams().height = h;
        // Only the first slide book is used. Its image comes from getReadTxt, and the click
        // listener opens that same book.
        loadImageIfNotEmpty(books.get(0).getReadTxt(), imageView);
        rootLayout.setOnClickListener(new SlideClickListener(this, books));
        rootLayout.setVisibility(View.VISIBLE);
    }

    private void showWeekBooks(LinearLayout layout, List<SBook> books) {
        int size = books.size();
        // Book i goes into child i, so the layout needs at least as many children as there are
        // books; showRecommend passes at most three.
        for (int i = 0; i < size; i++) {
            final SBook book = books.get(i);
            View rootLayout = layout.getChildAt(i);
            ImageView imageView = (ImageView) rootLayout.findViewById(R.id.ivthumb);
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Three covers share the width less 60 dp, each 1.28 times as tall as it is wide: 1080
            // px at density 3.0 gives (1080 - 180) / 3 = 300 by 384.
            int w = (dm.widthPixels - dpToPx(activity, 60)) / 3;
            int h = (int) (w * 1.28f);
            imageView.getLayoutParams().height = h;

            TextView name = (TextView) rootLayout.findViewById(R.id.tvname);
            TextView auth = (TextView) rootLayout.findViewById(R.id.auth);
            TextView number = (TextView) rootLayout.findViewById(R.id.number);


            loadImage(ImageUrls.getImageUrl(book.cover), imageView);

            name.setText(book.booktitle);
            auth.setText(book.author);
            number.setText((book.getBooklength() / 10000) + "万字");

            rootLayout.setTag(book);
            rootLayout.setOnClickListener(bookClickListener);
            rootLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showHotBooks(LinearLayout layout, List<SBook> books) {
        int size = books.size();
        for (int i = 0; i < size; i++) {
            final SBook book = books.get(i);
            // Rows are inflated fresh and appended, so each call adds to whatever rows the layout
            // already holds.
            View rootLayout = layoutInflater.inflate(R.layout.recommend_book_item3, null);
            ImageView imageView = (ImageView) rootLayout.findViewById(R.id.ivthumb);
            TextView name = (TextView) rootLayout.findViewById(R.id.tvname);
            TextView info = (TextView) rootLayout.findViewById(R.id.tvinfo);
            TextView author = (TextView) rootLayout.findViewById(R.id.tvauthor);
            TextView zhuishunumber = (TextView) rootLayout.findViewById(R.id.zhuishunumber_tv);
            View line = rootLayout.findViewById(R.id.line);

            // The divider is hidden only under the last row; with three books, rows 0 and 1 keep
            // it.
            if (i == size - 1) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }

            loadImage(ImageUrls.getThumbUrl(book.cover), imageView);

            // The save count goes through formatWordCount, so 23456 shows as "2.3万  ".
            zhuishunumber.setText(formatWordCount(book.getSaveNumber()));
            name.setText(book.booktitle);
            info.setText(book.Introduction);
            author.setText(book.author);

            rootLayout.setTag(book);
            rootLayout.setOnClickListener(bookClickListener);

            layout.addView(rootLayout);
        }
    }

    private void showFinishedBooks(LinearLayout layout, List<SBook> books) {
        int size = books.size();
        for (int i = 0; i < size; i++) {
            final SBook book = books.get(i);
            View rootLayout = layoutInflater.inflate(R.layout.recommend_book_item4, null);
            TextView name = (TextView) rootLayout.findViewById(R.id.tvname);
            TextView info = (TextView) rootLayout.findViewById(R.id.tvinfo);
            TextView auth = (TextView) rootLayout.findViewById(R.id.tvauthor);

            TextView booklength = (TextView) rootLayout.findViewById(R.id.booklength);
            TextView bianqian = (TextView) rootLayout.findViewById(R.id.tvbianqian);
            View line = rootLayout.findViewById(R.id.line);
            // Unlike the hot list, every finished row shows its divider, the last one included.
            line.setVisibility(View.VISIBLE);
            name.setText(book.booktitle);
            info.setText(book.Introduction);
            auth.setText(book.author);
            bianqian.setText(book.readLable);

            DecimalFormat formatter = new DecimalFormat("#.0");
            // Shows the length in units of 万 with one decimal: 123456 gives 12.3456, shown as
            // "12.3万".
            float wordsCount = book.booklength / 10000F;
            booklength.setText(formatter.format(wordsCount) + "万");
            rootLayout.setTag(book);
            rootLayout.setOnClickListener(bookClickListener);

            layout.addView(rootLayout);
        }
    }

    final void loadRecommend() {
        // Sends no request without a network; the handle is kept so onDestroy can cancel it.
        if (!checkNetwork()) return;
        JsonResponseHandler<TuiResponse> jsonResponseHandler = new RecommendRequestCallback(this, activity, TuiResponse.class);
        requestHandle = bookApi.getTuiIndex(jsonResponseHandler);
    }

    final void showRecommend() {
        try {
            // Each section reads its list from tuiData and is skipped when that list is null or
            // empty. An exception in one section stops the sections after it.
            List<SBook> slides = tuiData.slide;
            if (!CommonUtils.isEmpty(slides)) {
                header1.setVisibility(View.VISIBLE);
                showSlide(slideLayout, slides);
            }

            List<SBook> weekBooks = tuiData.thisWeek;
            if (!CommonUtils.isEmpty(weekBooks)) {
                header1.setVisibility(View.VISIBLE);
                // Up to six books, three a row; with fewer, the remaining covers stay hidden.
                int count = Math.min(weekBooks.size(), 6);
                // With 5 books, count is 5: the first row gets books 0 to 2 and the second row
                // gets books 3 and 4.
                showWeekBooks(booksLayout1, weekBooks.subList(0, Math.min(count, 3)));
                showWeekBooks(booksLayout11, weekBooks.subList(Math.min(count, 3), count));
            } else {
                header1.setVisibility(View.GONE);
            }

            List<SBook> hotBooks = tuiData.hot;
            if (!CommonUtils.isEmpty(hotBooks)) {
                header2.setVisibility(View.VISIBLE);
                showHotBooks(booksLayout2, hotBooks);
            } else {
                header2.setVisibility(View.GONE);
            }

            List<SBook> finishedBooks = tuiData.over;
            if (!CommonUtils.isEmpty(finishedBooks)) {
                header4.setVisibility(View.VISIBLE);
                showFinishedBooks(booksLayout4, finishedBooks);
            } else {
                header4.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        // A retry sends the whole recommendation request again.
        loadRecommend();
    }

    @Override
    protected void onNetworkError() {
        statusView.showNetworkError();
    }

    @Override
    protected void initViews(View view) {
        header1 = findView(R.id.vheader1);
        header2 = findView(R.id.vheader2);
        header3 = findView(R.id.vheader3);
        header4 = findView(R.id.vheader4);
        slideLayout = findView(R.id.vsilde);
        booksLayout1 = findView(R.id.vbooks1);
        booksLayout11 = findView(R.id.vbooks11);
        booksLayout2 = findView(R.id.vbooks2);
        booksLayout3 = findView(R.id.vbooks3);
        booksLayout4 = findView(R.id.vbooks4);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        try {
            bookApi = BookApi.getInstance(activity);
            // The request starts 600 ms later through header1's message queue, not at once. An
            // exception from getInstance or from posting is dropped.
            header1.postDelayed(new RecommendLoadRunnable(this), 600);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        ImageUrls.cancelTasks(requestHandle);
        super.onDestroy();
    }
}
