/*
 * Shows operation entries as images and reports taps on them. Each DTOOperationData's image URL is
 * loaded into the row's ImageView, and a tap hands the same entry to AdClickTracker. The summary
 * holder in ConstellationContentAdapter fills this adapter through replaceItems.
 */
package com.lanberia.wnl.module.constellation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lanberia.library.ad.config.dto.DTOAdConfig;
import com.lanberia.wnl.R;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

import lib.baselib.common.image.ImageLoader;
import lib.adshell.core.event.click.AdClickTracker;

/**
 * @Description 每日运势运营位 Adapter
 */
public class ConstellationOperationAdapter extends BaseAdapter<DTOAdConfig.DTOOperationData, ConstellationOperationAdapter.ConstellationOperationViewHolder> {

    public static class ConstellationOperationViewHolder extends BaseViewHolder<DTOAdConfig.DTOOperationData> {

        public ImageView imageView;

        public ConstellationOperationViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_operation_constellation);
        }

        @Override
        public void bindData(DTOAdConfig.DTOOperationData data, int position) {
            // Only the image URL is bound; the row has no text.
            ImageLoader.load(imageView, data.getImgUrl());
        }

        @Override
        public void onItemClick(DTOAdConfig.DTOOperationData data, int position) {
            // The base click handling runs first, then the tracker receives the tapped entry.
            super.onItemClick(data, position);

            AdClickTracker.getInstance().handleOperationClick(data);
        }
    }

    /**
     * Each row inflates the operation layout without attaching it, which leaves attachment to the
     * RecyclerView.
     */
    @NonNull
    @Override
    public ConstellationOperationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ConstellationOperationViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_holder_constellation_operation, parent, false));
    }

}
