package com.hb.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Stand-in for PinnedSectionListView: a ListView whose adapter may mark view types as sections
 * (PinnedSectionListAdapter); the section of the first visible row stays drawn at the top, pushed
 * up by the next section, with a shadow below it unless turned off.
 */
public class PinnedSectionListView extends ListView {
    /** Adapter that tells which view types are section rows. */
    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }

    private final GradientDrawable shadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
            new int[] {0x40000000, 0});
    private final int shadowHeight;
    private boolean shadowVisible = true;

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shadowHeight = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public void setShadowVisible(boolean visible) {
        shadowVisible = visible;
        invalidate();
    }

    private boolean isSection(ListAdapter adapter, int position) {
        return ((PinnedSectionListAdapter) adapter).isItemViewTypePinned(adapter.getItemViewType(position));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        ListAdapter adapter = getAdapter();
        int first = getFirstVisiblePosition();
        if (!(adapter instanceof PinnedSectionListAdapter) || getChildCount() == 0) {
            return;
        }
        int section = first;
        while (section >= 0 && !isSection(adapter, section)) {
            section--;
        }
        // a section row still fully in place needs no copy on top
        if (section < 0 || (section == first && getChildAt(0).getTop() >= getPaddingTop())) {
            return;
        }
        View pinned = adapter.getView(section, null, this);
        pinned.measure(MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        pinned.layout(0, 0, pinned.getMeasuredWidth(), pinned.getMeasuredHeight());
        int top = getPaddingTop();
        for (int i = 1; i < getChildCount(); i++) {
            if (isSection(adapter, first + i)) {
                top = Math.min(top, getChildAt(i).getTop() - pinned.getMeasuredHeight());
                break;
            }
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), top);
        pinned.draw(canvas);
        if (shadowVisible) {
            shadow.setBounds(0, pinned.getMeasuredHeight(), pinned.getMeasuredWidth(), pinned.getMeasuredHeight() + shadowHeight);
            shadow.draw(canvas);
        }
        canvas.restore();
    }
}
