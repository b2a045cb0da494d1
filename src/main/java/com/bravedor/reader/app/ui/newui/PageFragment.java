/*
 * Base for pages that load data. A retry reloads through loadData, and every resume calls
 * onPageResume. Subclasses override both to start their own requests.
 */
package com.bravedor.reader.app.ui.newui;

/**
 * 分页碎片：重试时重新加载数据，每次回到前台时调用 onPageResume
 */
public abstract class PageFragment extends BaseFragment {

    // 加载数据，子类在这里发起加载
    protected void loadData() {
        // Subclasses that override this keep the loading state only if they call super.
        showLoadingState();
    }

    // 页面回到前台
    protected void onPageResume() {
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        // Runs after the base retry handling, so each retry starts a fresh load.
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        onPageResume();
    }
}
