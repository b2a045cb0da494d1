/*
 * Fades the header background and title in as the comment list scrolls. On each scroll event it
 * stores the first visible row's height and top in the fragment's itemHeights and sums the heights
 * of earlier rows to estimate the scroll offset. It then scales alpha against 120 dp. titleShown
 * records whether the last event was below that threshold.
 */
package com.bravedor.reader.app.ui.newui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;

class ScrollTitleListener implements AbsListView.OnScrollListener {
    final BookCommentsFragment owner;

    ScrollTitleListener(BookCommentsFragment bookCommentsFragment) {
        this.owner = bookCommentsFragment;
    }

    /**
     * Rows never measured count as 0. For example, rows 0 and 1 measured at 300 px each, with row
     * 2 first visible at top -50, give 600 - (-50) = 650.
     */
    private int computeScrollOffset() {
        int offset = 0;
        for (int i = 0; i < this.owner.firstVisible; i++) {
            ItemHeight itemHeight = this.owner.itemHeights.get(i);
            if (itemHeight != null) {
                offset += itemHeight.height;
            }
        }
        ItemHeight heightForFirst = this.owner.itemHeights.get(this.owner.firstVisible);
        if (heightForFirst == null) {
            heightForFirst = new ItemHeight(this);
        }
        return offset - heightForFirst.top;
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        Log.i("VVVV", "View" + this.owner.scrollListView.getChildAt(0));
        this.owner.firstVisible = firstVisibleItem;
        View firstView = view.getChildAt(0);
        if (firstView != null) {
            ItemHeight item = this.owner.itemHeights.get(firstVisibleItem);
            if (item == null) {
                item = new ItemHeight(this);
            }
            item.height = firstView.getHeight();
            item.top = firstView.getTop();
            this.owner.itemHeights.append(firstVisibleItem, item);
            int h = computeScrollOffset();
            Log.i("VVVV", "h" + h);
            DisplayMetrics metrics = new DisplayMetrics();
            this.owner.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // 120 dp in pixels; density 2 gives 240, so an offset of 120 px yields alpha 0.5.
            float refHeight = metrics.density * 120.0f;
            float alpha = ((float) h) / refHeight;
            // Below the threshold, the background and title fade with the offset. Past it, the
            // else branch runs only on the first event after crossing, while titleShown is still
            // true, and pins the title fully opaque.
            if (((float) h) < refHeight) {
                this.owner.backgroundView.setAlpha(alpha);
                this.owner.titleView.setTextColor(Color.argb((int) (255.0f * alpha), 255, 255, 255));
                this.owner.titleShown = true;
            } else if (this.owner.titleShown) {
                this.owner.backgroundView.setAlpha(alpha);
                this.owner.titleView.setTextColor(Color.argb(255, 255, 255, 255));
                this.owner.titleShown = false;
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
