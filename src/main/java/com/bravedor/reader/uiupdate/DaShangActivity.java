/*
 * Reward-record screen: sets up the toolbar with a back button and title, then shows the
 * DashangFragment instance under the tag "DaShang".
 */
package com.bravedor.reader.uiupdate;

import com.bravedor.reader.app.ui.base.ToolbarFragmentActivity;

/**
 * 打赏记录
 */

public class DaShangActivity extends ToolbarFragmentActivity {

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected void initData() {
        initToolbar();
        setTitleText("打赏记录");

        replaceFragment(DashangFragment.getInstance(),"DaShang");
    }
}
