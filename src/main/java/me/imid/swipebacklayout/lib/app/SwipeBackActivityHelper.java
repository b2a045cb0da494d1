/*
 * Wraps an Activity in an inflated SwipeBackLayout that has a FinishOnSwipeOutListener.
 * onActivityCreate must run before onPostCreate; the layout field is only set in onActivityCreate.
 */
package me.imid.swipebacklayout.lib.app;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.R;

public class SwipeBackActivityHelper {
    private SwipeBackLayout swipeBackLayout;
    Activity activity;
    public SwipeBackActivityHelper(Activity activity){
        this.activity=activity;
    }

    public void onActivityCreate() {
        // Clears the window and decor backgrounds, so whatever lies behind the activity shows
        // through the transparent backgrounds.
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        activity.getWindow().getDecorView().setBackgroundDrawable(null);

        swipeBackLayout = (SwipeBackLayout) LayoutInflater.from(activity).inflate(R.layout.swipeback_layout, null);
        swipeBackLayout.addSwipeListener(new FinishOnSwipeOutListener(this));
    }

    public void onPostCreate(){
        swipeBackLayout.attachToActivity(activity);
    }
}
