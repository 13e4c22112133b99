/*
 * Feeds a recycler grid of operation ad entries: each cell is inflated from the grid layout, and
 * its view holder looks up an icon and a title view once. On each bind the holder wraps the cell's
 * root, icon and title in a fresh AdViewBinding. It passes that binding with the entry to the
 * AdClickTracker singleton, which takes over drawing and click tracking for the cell.
 */
package com.dorromex.ad.core.newstemplate.operationview.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanberia.library.ad.config.dto.DTOAdConfig;
import com.dorromex.ad.R;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

import lib.ad.core.operation.render.AdClickTracker;
import lib.ad.core.operation.render.AdViewBinding;

/**
 * 运营广告网格列表的Adapter
 */
public class OperationGridAdAdapter extends BaseAdapter<DTOAdConfig.DTOOperationData,
        OperationGridAdAdapter.OperationGridViewHolder> {

    @NonNull
    @Override
    public OperationGridViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup,
                                                      int viewType) {
        // attachToRoot is false because the RecyclerView attaches the cell itself; the parent is
        // passed only so the layout's params resolve.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout
                .ad_view_view_holder_operation_grid, viewGroup, false);
        return new OperationGridViewHolder(itemView);
    }

    public static class OperationGridViewHolder extends BaseViewHolder<DTOAdConfig.DTOOperationData> {

        public ImageView iconView;
        public TextView titleView;


        public OperationGridViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.img_icon);
            titleView = itemView.findViewById(R.id.tv_ad_title);
        }

        @Override
        public void bindData(DTOAdConfig.DTOOperationData operationData, int position) {
            // A recycled holder gets a new binding with the same views, so the tracker sees the
            // cell again with the new entry.
            AdViewBinding adViewBinding = new AdViewBinding();
            adViewBinding.adView = itemView;
            adViewBinding.imageView = iconView;
            adViewBinding.titleView = titleView;
            AdClickTracker.getInstance().bind(operationData, adViewBinding);
        }

        @Override
        public void onItemClick(DTOAdConfig.DTOOperationData items, int position) {
            super.onItemClick(items, position);
        }
    }


}
