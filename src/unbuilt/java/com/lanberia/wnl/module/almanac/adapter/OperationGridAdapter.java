/*
 * Shows operation entries in a grid, each with an image loaded from its URL and a title. Tapping
 * an entry hands the whole DTOOperationData to AdClickTracker, which decides what the click does.
 */
package com.lanberia.wnl.module.almanac.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanberia.library.ad.config.dto.DTOAdConfig;
import com.lanberia.wnl.R;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

import lib.adshell.core.request.click.AdClickTracker;
import lib.common.base.util.ImageLoader;

/**
 * 运营数据 grid布局适配器
 */
public class OperationGridAdapter extends BaseAdapter<DTOAdConfig.DTOOperationData, OperationGridAdapter.OperationGridViewHolder> {

    @NonNull
    @Override
    public OperationGridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every cell inflates the same grid layout, regardless of viewType.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_operation_grid, parent, false);
        return new OperationGridViewHolder(rootView);
    }


    public static class OperationGridViewHolder extends BaseViewHolder<DTOAdConfig.DTOOperationData> {

        public ImageView iconImage;
        public TextView titleText;

        public OperationGridViewHolder(@NonNull View itemView) {
            super(itemView);

            iconImage = itemView.findViewById(R.id.img_icon);
            titleText = itemView.findViewById(R.id.tv_ad_title);
        }

        @Override
        public void bindData(DTOAdConfig.DTOOperationData operationData, int position) {


            if (null != operationData) {
                // A null entry skips both updates, so the cell keeps the image and title it showed
                // before.
                ImageLoader.load(iconImage, operationData.getImgUrl());
                setText2(titleText, operationData.getTitle());
            }
        }

        @Override
        public void onItemClick(DTOAdConfig.DTOOperationData operationData, int position) {
            // The base click handling runs first, and only then is the entry passed to the
            // tracker.
            super.onItemClick(operationData, position);
            AdClickTracker.getInstance().handleClick(operationData);
        }
    }
}
