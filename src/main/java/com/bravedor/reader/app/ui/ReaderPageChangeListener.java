package com.bravedor.reader.app.ui;

import android.support.v4.view.dg;

class ReaderPageChangeListener implements dg {

    final ReaderActivity activity;

    ReaderPageChangeListener(ReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int state) {
        // Only state 0 hands the pager's current item to access$1500.
        if (state == 0) {
            int current = activity.viewPager.getCurrentItem();
            ReaderActivity.access$1500(activity, current);
        }
    }

    @Override
    public void a(int position, float arg1, int arg2) {

    }

    @Override
    public void b(int position) {
        // Hides the menu on b(position) only when getSettings().d() is true.
        if (activity.getSettings().d()) {
            activity.hideMenu();
        }
    }
}
