/*
 * Shows the browsing history: a toolbar with a back button over a BrowsingHistoryFragment.
 */
package com.bravedor.reader.app.ui.newui;

import com.bravedor.reader.app.ui.base.ToolbarFragmentActivity;

/**
 * 浏览记录页面，内容是 BrowsingHistoryFragment
 */
public class BrowsingHistoryActivity extends ToolbarFragmentActivity {

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected void initData() {
        initToolbar();
        setTitleText("浏览记录");
        replaceFragment(new BrowsingHistoryFragment(), "浏览记录");
    }
}
