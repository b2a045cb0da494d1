package me.imid.swipebacklayout.lib.a;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

/**
 * Part of the SwipeBackLayout stand-in: the swipe listener of the swipe-back helper (a_2); once the
 * page has been swiped out, the activity finishes without its own closing animation.
 */
class b_2 implements SwipeBackLayout.SwipeListener {
    final a_2 helper;

    b_2(a_2 helper) {
        this.helper = helper;
    }

    @Override
    public void onSwipedOut() {
        if (!helper.a.isFinishing()) {
            helper.a.finish();
            helper.a.overridePendingTransition(0, 0);
        }
    }
}
