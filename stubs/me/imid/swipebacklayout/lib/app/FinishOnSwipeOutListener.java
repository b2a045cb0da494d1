package me.imid.swipebacklayout.lib.app;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

/**
 * Part of the SwipeBackLayout stand-in: the swipe listener of SwipeBackActivityHelper; once the
 * page has been swiped out, the activity finishes without its own closing animation.
 */
class FinishOnSwipeOutListener implements SwipeBackLayout.SwipeListener {
    final SwipeBackActivityHelper helper;

    FinishOnSwipeOutListener(SwipeBackActivityHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onSwipedOut() {
        if (!helper.activity.isFinishing()) {
            helper.activity.finish();
            helper.activity.overridePendingTransition(0, 0);
        }
    }
}
