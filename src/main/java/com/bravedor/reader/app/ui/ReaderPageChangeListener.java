package com.bravedor.reader.app.ui;

import android.support.v4.view.ViewPager;

class ReaderPageChangeListener implements ViewPager.OnPageChangeListener {

    final ReaderActivity activity;

    ReaderPageChangeListener(ReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Only the idle state hands the pager's current item to selectPageItem.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            int current = activity.pageView.getCurrentItem();
            activity.selectPageItem(current);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Hides the menu on onPageSelected(position) only while the action bar is showing.
        if (activity.getSupportActionBar().isShowing()) {
            activity.hideToolbar();
        }
    }
}
