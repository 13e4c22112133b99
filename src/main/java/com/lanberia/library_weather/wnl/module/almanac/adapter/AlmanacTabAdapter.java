/*
 * Builds the almanac tab's list from AlmanacTabItem rows, whose viewType field alone decides which
 * holder is created. Three known values map to an info card, a large operation ad and an SDK ad.
 * Any other value gets an empty View wrapped in AlmanacTabHolder, which is also handed this
 * adapter.
 */
package com.lanberia.library_weather.wnl.module.almanac.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter;
import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.module.almanac.adapter.viewholder.AlmanacBigOperationAdViewHolder;
import com.lanberia.library_weather.wnl.module.almanac.adapter.viewholder.AlmanacInfoViewHolder;
import com.lanberia.library_weather.wnl.module.almanac.adapter.viewholder.AlmanacSdkAdViewHolder;

import almanac.adapter.AlmanacTabHolder;

public class AlmanacTabAdapter extends BaseRecyclerAdapter {
    @Override
    public int getItemViewType(int position) {
        // The cast requires every item to be an AlmanacTabItem; a null item falls back to the base
        // view type.
        AlmanacTabItem item = (AlmanacTabItem) getItem(position);
        if (item != null) {
            return item.viewType;
        }
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View itemView;
        // For example viewType 1005 inflates view_holder_ad into an AlmanacSdkAdViewHolder, while
        // 1003 or 0 reaches the last branch.
        if (1001 == viewType) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_almanac_info, parent, false);
            viewHolder = new AlmanacInfoViewHolder(itemView);
        } else if (1002 == viewType) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_almanac_operation_big, parent, false);
            viewHolder = new AlmanacBigOperationAdViewHolder(itemView);
        } else if (1005 == viewType) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_ad, parent, false);
            viewHolder = new AlmanacSdkAdViewHolder(itemView);
        } else{
            // This fallback view is built in code, not inflated, so it takes no layout parameters
            // from parent.
            itemView = new View(parent.getContext());
            viewHolder = new AlmanacTabHolder(this, itemView);
        }
        return viewHolder;
    }

    public static class AlmanacTabItem {
        public int viewType;
    }

    /**
     * Common base for holders bound to AlmanacTabItem data.
     */
    public static abstract class BaseAlmanacViewHolder extends BaseViewHolder<AlmanacTabItem> {
        public BaseAlmanacViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
