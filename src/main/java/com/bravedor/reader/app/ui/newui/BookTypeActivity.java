/*
 * Category screen. initViews keeps the inflater and the button container, and initData asks the
 * server for the list settings. BookTypeHandler receives that reply, and the shared click listener
 * opens the matching library.
 */
package com.bravedor.reader.app.ui.newui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quwang.readToday.R;
import com.bravedor.reader.api.BookApi;
import com.bravedor.reader.app.ui.base.BaseActivity;
import com.bravedor.reader.response.BookTypeResponse;

/**
 * 分类页面：类别和风格两组按钮，点击打开对应的书库
 */
public class BookTypeActivity extends BaseActivity {
    /**
     * Kept for inflating rows into lineContainer.
     */
    LayoutInflater inflater;
    ViewGroup lineContainer;
    /**
     * One listener instance, holding this activity.
     */
    View.OnClickListener clickListener = new BookTypeClickListener(this);

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_type;
    }

    @Override
    protected void initViews() {
        inflater = getLayoutInflater();
        lineContainer = findView(R.id.booktype_container);
    }

    @Override
    protected void initData() {
        initToolbar();
        setTitleText("分类");
        // With no network no request is sent, so the container stays as the layout left it.
        if (checkNetwork()) {
            BookApi.getInstance(this).getListSettings(new BookTypeHandler(this, this, BookTypeResponse.class));
        }
    }
}
