/*
 * Shows one page of a book. newInstance stores the Page under the "PAGE" argument key, and
 * initData reads it back and hands it to the BookView found in initViews, so initViews must run
 * before initData.
 */
package com.bravedor.reader.app.ui;

import android.os.Bundle;
import android.view.View;

import com.quwang.readToday.R;
import com.bravedor.reader.app.ui.base.BaseFragment;
import com.bravedor.reader.model.Page;
import com.bravedor.reader.widget.BookView;

// Page fragment
public class BookPageFragment extends BaseFragment {
    private BookView bookView;
    private ReaderActivity readerActivity;

    public static BookPageFragment newInstance(Page page) {
        BookPageFragment bookPageFragment = new BookPageFragment();
        Bundle bundle = new Bundle();
        // The Page travels in the arguments Bundle, so it must be Serializable, and it is restored
        // when the fragment is recreated from its arguments.
        bundle.putSerializable("PAGE", page);
        bookPageFragment.setArguments(bundle);
        return bookPageFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bookview;
    }

    @Override
    protected void initViews(View view) {
        bookView = findView(R.id.bookview);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        readerActivity = (ReaderActivity) getActivity(); // activity
        Page page = (Page) getArguments().getSerializable("PAGE"); // arguments
        bookView.setPage(page);
    }
}
