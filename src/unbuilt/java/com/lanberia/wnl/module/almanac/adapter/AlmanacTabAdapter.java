/*
 * Maps each TabItem's integer viewType to one of five holder classes and layouts for the almanac
 * tab list. getItemViewType reads the type off the item at a position, and RecyclerView passes
 * that same number back into onCreateViewHolder. As a result, the value stored with setViewType on
 * each item decides which holder and layout render it. Binding itself is left to BaseAdapter and
 * the concrete holders.
 */
package com.lanberia.wnl.module.almanac.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanberia.wnl.R;
import com.lanberia.wnl.module.almanac.adapter.viewholder.AlmanacBigOperationAdViewHolder;
import com.lanberia.wnl.module.almanac.adapter.viewholder.AlmanacGridOperationAdViewHolder;
import com.lanberia.wnl.module.almanac.adapter.viewholder.AlmanacInfoViewHolder;
import com.lanberia.wnl.module.almanac.adapter.viewholder.AlmanacListOperationAdViewHolder;
import com.lanberia.wnl.module.almanac.adapter.viewholder.AlmanacSdkAdViewHolder;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

/**
 * 老黄历tab 适配器
 */
public class AlmanacTabAdapter extends BaseAdapter<AlmanacTabAdapter.TabItem, AlmanacTabAdapter.BaseAlmanacViewHolder> {

    /**
     * Shared base type that lets one adapter hold info, operation and SDK ad holders, all of which
     * are bound with a TabItem.
     */
    public static abstract class BaseAlmanacViewHolder extends BaseViewHolder<TabItem> {

        public BaseAlmanacViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @NonNull
    @Override
    public AlmanacTabAdapter.BaseAlmanacViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null for any viewType outside 1001 to 1005, so every item in the list must carry
        // one of those five numbers.
        BaseAlmanacViewHolder viewHolder = null;

        // 按 viewType 创建对应的 ViewHolder，未知类型返回 null
        if (1001 == viewType) {
            // Each branch inflates with attachToRoot false because RecyclerView attaches the row
            // view itself.
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_almanac_info, parent, false);
            viewHolder = new AlmanacInfoViewHolder(rootView);
        } else if (1002 == viewType) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_almanac_operation_big, parent, false);
            viewHolder = new AlmanacBigOperationAdViewHolder(rootView);
        } else if (1003 == viewType) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_almanac_operation_gird, parent, false);
            viewHolder = new AlmanacGridOperationAdViewHolder(rootView);
        } else if (1004 == viewType) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_almanac_operation_list, parent, false);
            viewHolder = new AlmanacListOperationAdViewHolder(rootView);
        } else if (1005 == viewType) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_ad, parent, false);
            viewHolder = new AlmanacSdkAdViewHolder(rootView);
        }
        return viewHolder;
    }


    @Override
    public int getItemViewType(int position) {

        // If the list is null or the item at this position is null, the result comes from the base
        // adapter instead of the item, and that value need not match any branch in
        // onCreateViewHolder.
        if (null != items) {
            TabItem tabItem = items.get(position);
            if (null != tabItem) {
                return tabItem.getViewType();
            }
        }

        return super.getItemViewType(position);
    }

    /**
     * Item base whose only shared state is viewType. That number routes the item to its holder
     * through getItemViewType and onCreateViewHolder.
     */
    public static class TabItem {

        public int viewType;

        public int getViewType() {
            return viewType;
        }

        /**
         * Returns this so the type can be set while an item is built. For example, new
         * TabItem().setViewType(1002) yields a row rendered by AlmanacBigOperationAdViewHolder.
         */
        public TabItem setViewType(int viewType) {
            this.viewType = viewType;
            return this;
        }
    }
}
