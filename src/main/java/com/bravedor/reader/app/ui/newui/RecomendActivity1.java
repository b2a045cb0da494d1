/*
 * Toolbar activity with a back button that titles itself with a fixed label and shows a
 * RecommendFragment.
 */
package com.bravedor.reader.app.ui.newui;

import com.bravedor.reader.app.ui.RecommendFragment;
import com.bravedor.reader.app.ui.base.ToolbarFragmentActivity;

public class RecomendActivity1 extends ToolbarFragmentActivity {

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected void initData() {
        initToolbar();
        setTitleText("推荐");
        replaceFragment(new RecommendFragment(),"推荐");
    }



}
