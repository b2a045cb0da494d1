/*
 * Book-review screen: sets up the toolbar with a back button and title, then shows the
 * HuiFuFragment instance under the tag "HuiFu".
 */
package com.bravedor.reader.uiupdate;

import com.bravedor.reader.app.ui.base.ToolbarFragmentActivity;

/**
 * 書评页面
 */

public class HuiFuRecordActivity extends ToolbarFragmentActivity {

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected void initData() {

        initToolbar();
        setTitleText("我的书评");
        replaceFragment(HuiFuFragment.getInstance(),"HuiFu");
    }
}
