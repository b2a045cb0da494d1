/*
 * Generic RecyclerView adapter over an internal list. Subclasses supply a row layout and a bind
 * method. While binding the last row, it calls the refresh listener to fetch the next page. Two
 * flags keep it to one request at a time: loading blocks repeats until loadMoreComplete, and
 * loadMoreEnd stops paging until setData starts over.
 */
package com.bravedor.reader.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bravedor.reader.callback.RefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 列表适配器，显示到最后一行时调用加载更多的监听
 */
public abstract class ListAdapter<T> extends RecyclerView.Adapter<ItemHolder> {

    protected final Context context;
    private final List<T> items = new ArrayList<T>();
    private ItemClickListener itemClickListener;
    private RefreshListener refreshListener;
    /**
     * Goes false after loadMoreEnd, and only setData turns it back on.
     */
    private boolean loadMoreEnabled = true;
    /**
     * Set when a page request fires. It keeps later rebinds of the last row from requesting the
     * same page again.
     */
    private boolean loading;

    public ListAdapter(Context context) {
        this.context = context;
    }

    protected abstract int getItemLayoutId();

    protected abstract void bindItem(ItemHolder holder, T item);

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * 列表滚到底时调用，用来加载下一页
     */
    public void setRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }

    public void setData(List<T> list) {
        items.clear();
        items.addAll(list);
        // A fresh list restarts paging, even if an earlier load was still pending or had hit the
        // end.
        loadMoreEnabled = true;
        loading = false;
        notifyDataSetChanged();
    }

    /**
     * loading is not cleared here. Callers still call loadMoreComplete or loadMoreEnd after adding
     * a page.
     */
    public void addData(List<T> list) {
        int start = items.size();
        items.addAll(list);
        // Notifies only the appended range, so existing rows keep their views. An empty list
        // notifies zero items.
        notifyItemRangeInserted(start, list.size());
    }

    /** 本页加载完成，可以再加载下一页 */
    public void loadMoreComplete() {
        loading = false;
    }

    /** 没有更多数据 */
    public void loadMoreEnd() {
        loading = false;
        loadMoreEnabled = false;
    }

    public int getDataCount() {
        return items.size();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        ItemHolder holder = new ItemHolder(LayoutInflater.from(context).inflate(getItemLayoutId(), parent, false));
        holder.itemView.setOnClickListener(new ItemHolderClickListener(this, holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        bindItem(holder, items.get(position));
        // An empty list never binds a row, so it never asks for more. Example: with 20 items,
        // binding position 19 fires once, and rebinding it while loading is true does nothing.
        if (position == items.size() - 1 && loadMoreEnabled && !loading && refreshListener != null) {
            loading = true;
            refreshListener.onRefresh();
        }
    }

    final void onItemClick(ItemHolder holder) {
        if (itemClickListener != null) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while a layout update is
            // pending.
            itemClickListener.onItemClick(holder.itemView, holder.getAdapterPosition());
        }
    }
}
