/*
 * Opens the book library for one category or style. The intent's title and id are copied into a
 * new Bundle for BookLibraryFragment, and the title also sets the toolbar.
 */
package com.bravedor.reader.app.ui.newui;

import android.os.Bundle;

import com.bravedor.reader.app.ui.base.ToolbarFragmentActivity;

/**
 * 某个类别或风格的书库，extras 的 title、id 原样交给 BookLibraryFragment
 */
public class BookLibraryActivity1 extends ToolbarFragmentActivity {

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected void initData() {
        initToolbar();
        String title = getIntent().getStringExtra("title");
        setTitleText(title);
        // Only title and id are copied, so other extras in the intent do not reach the fragment.
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("id", getIntent().getStringExtra("id"));
        BookLibraryFragment fragment = new BookLibraryFragment();
        fragment.setArguments(args);
        // The title also serves as the fragment tag, so a missing title gives a null tag.
        replaceFragment(fragment, title);
    }
}
