/*
 * Abstract adapter for a comment list that puts two fixed rows ahead of the items. Row 0 is a
 * BookDetailActivity view built from the same fragment, navigator, extras and downloader. Row 1 is
 * an inflated header that holds a count text and an empty-state text. Subclasses supply the item
 * layout and a holder that binds one item. Changes are announced to a wrapped adapter when one is
 * set, and to this adapter otherwise.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quwang.readToday.R;
import com.bravedor.reader.app.ui.base.BaseActivity;
import com.bravedor.reader.download.DownloadManager;
import com.bravedor.reader.view.BaseViewHolder;

import java.util.List;

public abstract class CommentListAdapter2<T> extends BaseAdapter
        implements
        com.bravedor.reader.view.WrappedAdapterAware {

    private List<T> items;
    private Context context;
    private BaseAdapter wrappedAdapter;

    BaseActivity navigator;
    Bundle extras;
    DownloadManager downloader;
    public BookDetailActivity headerView;
    View headView;
    public TextView countText;
    public TextView emptyText;

    public abstract int getItemLayoutId();

    public abstract BaseViewHolder<T> createHolder(final View view);

    public CommentListAdapter2(BookCommentsFragment bookCommentsFragment, final Context context,
            final BaseActivity navigator, final Bundle extras,
            final DownloadManager downloadManager) {
        this.context = context;
        this.navigator = navigator;
        this.extras = extras;
        this.downloader = downloadManager;
        headerView = new BookDetailActivity(bookCommentsFragment, this.context, navigator, extras,
                downloadManager);
        headView = LayoutInflater.from(context).inflate(R.layout.comment_listview_head, null);
        countText = (TextView) headView.findViewById(R.id.textNum);
        emptyText = (TextView) headView.findViewById(R.id.commentnotext);
    }

    @Override
    public void setWrappedAdapter(final BaseAdapter adapter) {
        wrappedAdapter = adapter;
    }

    public void setItems(final List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void appendItems(final List<T> list) {
        // With no list yet, the given list is stored as is, so later appends add to that same list
        // object owned by the caller.
        if (items != null) {
            items.addAll(list);
            notifyDataSetChanged();
        } else {
            setItems(list);
        }
    }

    @Override
    public int getCount() {
        // The two header rows are counted even with no items, so 5 items give 7 rows.
        return (items == null ? 2 : items.size() + 2);
    }

    @Override
    public T getItem(int position) {
        // Negative positions map to item 0, and positions past the end to the last item.
        if (position < 0) {
            position = 0;
        } else if (position > getCount() - 3) {
            position = getCount() - 3;
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        if (position == 0) {
            convertView = headerView;
        } else if (position == 1) {
            convertView = headView;
        } else {
            // Rows 0 and 1 are the headers, so position 2 shows item 0.
            int itemIndex = position - 2;
            BaseViewHolder<T> holder;
            // A view without a holder tag is replaced by a freshly inflated item layout, and its
            // new holder is stored as the tag so the view can be reused.
            if (convertView != null && convertView.getTag() != null) {
                holder = (BaseViewHolder<T>) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(context).inflate(getItemLayoutId(), null);
                holder = createHolder(convertView);
                convertView.setTag(holder);
            }

            holder.bind(getItem(itemIndex));
        }

        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        // setItems and appendItems both notify through here, so a wrapped adapter is refreshed in
        // place of this one.
        if (wrappedAdapter != null) {
            wrappedAdapter.notifyDataSetChanged();
        } else {
            super.notifyDataSetChanged();
        }
    }
}
