/*
 * Generic RecyclerView adapter base that keeps its rows in the items list and changes them through
 * the insert, add, remove and replace methods, each followed by the matching notify call.
 * onBindViewHolder passes each item to the holder's bindItem and wires the holder's click
 * callbacks to the adapter-level listeners. As a TouchHelperListener it swaps items when
 * DefaultTouchHelperCallback reports a drag move. Long-press drag stays off unless a subclass
 * overrides isDragEnabled.
 */
package com.dorromex.baselib.recycler;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public abstract class BaseAdapter<T, VH extends BaseViewHolder<T>>
        extends RecyclerView.Adapter<VH>
        implements DefaultTouchHelperCallback.TouchHelperListener {
    /**
     * Public and can be set to null from outside, so the mutators call ensureList first and
     * getItemCount treats null as 0.
     */
    public List<T> items = new ArrayList<>();

    public BaseViewHolder.ItemClickListener<T> clickListener;
    public BaseViewHolder.ItemLongClickListener<T> longClickListener;
    public BaseViewHolder.ViewClickListener viewClickListener;

    public void setLongClickListener(BaseViewHolder.ItemLongClickListener<T> longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        // Swaps only the two given positions, so a drag across several rows depends on one call
        // per step, for example 0 to 1 and then 1 to 2.
        Collections.swap(items, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemSettled(int fromPosition, int toPosition) {
        // 默认不处理
    }

    @Override
    public boolean isDragEnabled() {
        // 返回false以后就不能拖动
        return false;
    }

    /**
     * The index must be between 0 and the current size, otherwise List.addAll throws; the same
     * range is then reported as inserted and as changed.
     */
    public void insertAll(int index, @NonNull Collection<? extends T> insertItems) {
        if (insertItems == null) {
            return;
        }
        ensureList();
        items.addAll(index, insertItems);
        notifyItemRangeInserted(index, insertItems.size());
        notifyItemRangeChanged(index, insertItems.size());
    }

    public void addAll(@NonNull Collection<? extends T> addItems) {
        if (addItems == null) {
            return;
        }
        ensureList();
        // 新数据的起始位置
        int index = items.size();
        items.addAll(addItems);
        notifyItemRangeInserted(index, addItems.size());
        notifyItemRangeChanged(index, addItems.size());
    }

    /**
     * Null items and negative indexes are ignored, but an index above the size still throws from
     * List.add.
     */
    public void insert(int index, T item) {
        if (item == null) {
            return;
        }
        if (index < 0) {
            return;
        }
        ensureList();
        items.add(index, item);
        notifyItemInserted(index);
        notifyItemRangeChanged(index, 1);
    }

    public void add(T item) {
        ensureList();
        // Appends at the end, so a null item is dropped quietly by insert.
        insert(items.size(), item);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void ensureList() {
        if (items == null) {
            items = new ArrayList<>();
        }
    }

    public void clear() {
        ensureList();
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Clamps out-of-range positions into the list: with 3 items, position 5 returns index 2 and -1
     * returns index 0.
     */
    public T getItem(int position) {
        if (items == null || items.isEmpty()) {
            return null;
        }
        int max = items.size() - 1;
        int index = Math.max(0, Math.min(position, max));
        return items.get(index);
    }

    public List<T> getItems() {
        return items;
    }

    public boolean isEmpty() {
        return items == null || items.size() == 0;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, final int position) {
        if (holder == null) {
            return;
        }
        // Unlike getItem, this reads the position directly without clamping.
        final T item = items.get(position);
        holder.bindItem(item, position);

        // These wrappers read the adapter's listener fields at click time, so a listener set after
        // binding still takes effect on rows already shown.
        holder.setClickListener(new BaseViewHolder.ItemClickListener<T>() {

            @Override
            public void onItemClicked(T data, int position) {
                if (clickListener != null) {
                    clickListener.onItemClicked(data, position);
                }
            }
        });
        holder.setLongClickListener(new BaseViewHolder.ItemLongClickListener<T>() {
            @Override
            public void onItemLongClicked(T data, int position) {
                if (longClickListener != null) {
                    longClickListener.onItemLongClicked(data, position);
                }
            }
        });
        holder.setViewClickListener(new BaseViewHolder.ViewClickListener<T>() {
            @Override
            public void onViewClick(View v, T data, int position) {
                if (viewClickListener != null) {
                    viewClickListener.onViewClick(v, data, position);
                }
            }
        });
    }

    /**
     * 刷新某一个item
     */
    public void refreshItem(int position) {
        // Only positions 0 to size minus 1 are notified; anything else is ignored.
        if (position <= items.size() - 1 && position >= 0) {
            notifyItemChanged(position);
        }
    }

    public void removeItem(int position) {
        ensureList();
        // Only the upper bound is checked, so a negative position reaches List.remove and throws.
        if (position < items.size()) {
            items.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, 1);
        }
    }

    public void removeItems(List<T> removeItems, int position) {
        if (removeItems == null || removeItems.size() == 0) {
            return;
        }
        ensureList();
        if (position < items.size()) {
            // removeAll drops every element equal to one in removeItems wherever it sits, so the
            // whole data set is reported as changed.
            items.removeAll(removeItems);
            notifyDataSetChanged();
        }
    }

    /**
     * A null argument leaves the list empty instead of failing.
     */
    public void replaceItems(@NonNull Collection<? extends T> newItems) {
        ensureList();
        this.items.clear();
        if (newItems != null) {
            this.items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    public void reverseItems() {
        Collections.reverse(items);
        notifyDataSetChanged();
    }

    /**
     * 增加对View的点击事件
     */
    public void setViewClickListener(BaseViewHolder.ViewClickListener<T> viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    public void setClickListener(BaseViewHolder.ItemClickListener<T> clickLister) {
        this.clickListener = clickLister;
    }

}
