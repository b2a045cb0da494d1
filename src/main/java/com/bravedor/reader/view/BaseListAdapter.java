/*
 * Base for the list adapters: subclasses give a row layout and a holder factory, and getView
 * inflates a row once, keeps its holder in the row's tag and rebinds that holder when the row is
 * recycled. When another adapter wraps this one, data change notifications go to the wrapper.
 */
package com.bravedor.reader.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quwang.readToday.R;

import java.util.List;

/**
 * 列表适配器：每行由 getItemLayoutId 的布局和 createViewHolder 的持有者显示
 */
public abstract class BaseListAdapter<T> extends BaseAdapter implements WrappedAdapterAware {

    protected final Context context;
    /**
     * May stay null until setData or addData runs; getCount treats null as empty.
     */
    private List<T> items;
    /**
     * Set through setWrappedAdapter; while it is non-null, change notifications go there instead
     * of to this adapter's own observers.
     */
    private BaseAdapter wrappedAdapter;

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemLayoutId();

    public abstract BaseViewHolder<T> createViewHolder(View view);

    /**
     * 持有调用者的列表本身，addData 会让它一起变长
     */
    public void setData(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void addData(List<T> list) {
        if (items != null) {
            // The added items go into the list passed to setData, so the caller's list grows as
            // well.
            items.addAll(list);
            notifyDataSetChanged();
        } else {
            // With no list yet, the list passed here becomes the backing list and later addData
            // calls add to it.
            setData(list);
        }
    }

    public void clear() {
        if (items != null) {
            items.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        // No null check, so this is only valid while getCount is above zero.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder<T> holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getItemLayoutId(), parent, false);
            holder = createViewHolder(convertView);
            // A keyed tag keeps the holder separate from any plain tag the row may carry, such as
            // the chapter object ChapterListHolder stores.
            convertView.setTag(R.id.baselistadapter_holder, holder);
        } else {
            holder = (BaseViewHolder<T>) convertView.getTag(R.id.baselistadapter_holder);
        }
        // The position-aware bind is called so holders can use the row index; by default it just
        // binds the data.
        holder.bind(position, getItem(position));
        return convertView;
    }

    @Override
    public void setWrappedAdapter(BaseAdapter adapter) {
        wrappedAdapter = adapter;
    }

    @Override
    public void notifyDataSetChanged() {
        // 被包装时通知包装的适配器
        if (wrappedAdapter != null) {
            // The wrapper is notified instead of this adapter, so the list view, which observes
            // the wrapper, refreshes.
            wrappedAdapter.notifyDataSetChanged();
        } else {
            super.notifyDataSetChanged();
        }
    }
}
