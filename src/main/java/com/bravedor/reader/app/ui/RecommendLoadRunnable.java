/*
 * Starts the fragment's recommendation request; RecommendFragment posts it from initData with a
 * 600 ms delay.
 */
package com.bravedor.reader.app.ui;

class RecommendLoadRunnable implements Runnable {

    final RecommendFragment fragment;

    @Override
    public void run() {
            fragment.loadRecommend();
    }

    RecommendLoadRunnable(RecommendFragment recommendFragment) {
            super();
            fragment = recommendFragment;
    }
}
