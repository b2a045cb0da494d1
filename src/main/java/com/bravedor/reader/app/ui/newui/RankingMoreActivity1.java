/*
 * Shows the rankings: a toolbar with a back button and a RankingMoreFragment below it.
 */
package com.bravedor.reader.app.ui.newui;

import com.bravedor.reader.app.ui.base.ToolbarFragmentActivity;
import com.bravedor.reader.uiupdate.RankingMoreFragment;

/**
 * 排行榜页面，内容是 RankingMoreFragment
 */
public class RankingMoreActivity1 extends ToolbarFragmentActivity {

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected void initData() {
        initToolbar();
        setTitleText("排行榜");
        replaceFragment(new RankingMoreFragment(), "排行榜");
    }
}
