package com.hb.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Stand-in for PinnedSectionListView: a plain ListView. No adapter in the app marks section rows,
 * so nothing is pinned and there is no pinned-section shadow for setShadowVisible to show or hide.
 */
public class PinnedSectionListView extends ListView {
    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShadowVisible(boolean visible) {
    }
}
