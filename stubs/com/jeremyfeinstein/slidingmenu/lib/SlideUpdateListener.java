package com.jeremyfeinstein.slidingmenu.lib;

import android.animation.ValueAnimator;

/** Part of the SlidingMenu stand-in: moves the content along with the slide animation. */
class SlideUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SlidingMenu menu;

    SlideUpdateListener(SlidingMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        menu.applyOffset((Float) animation.getAnimatedValue());
    }
}
