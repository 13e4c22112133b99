/*
 * Lists operation entries from DTOAdConfig, each row showing an icon loaded from the entry's image URL
 * and a title. Taps go to AdClickTracker.handleClick, which decides what the entry triggers; the
 * adapter itself does no routing.
 */
package com.lanberia.wnl.module.calendar.adapter;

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

import shared.ad.shell.operation.click.AdClickTracker;
import shared.base.lib.image.ImageLoader;

/**
 * 日历 - 运营位适配器
 */
public class LunarAdAdapter extends BaseAdapter<DTOAdConfig.DTOOperationData, LunarAdAdapter.LunarAdViewHolder> {

    @NonNull
    @Override
    public LunarAdAdapter.LunarAdViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_calendar_lunar_operation, parent, false);
        return new LunarAdAdapter.LunarAdViewHolder(view);
    }

    public static class LunarAdViewHolder extends BaseViewHolder<DTOAdConfig.DTOOperationData> {

        public ImageView iconView;
        public TextView titleView;

        public LunarAdViewHolder(@NonNull View view) {
            super(view);

            iconView = view.findViewById(R.id.img_icon);
            titleView = view.findViewById(R.id.tv_ad_title);
        }

        @Override
        public void bindData(DTOAdConfig.DTOOperationData data, int position) {
            // Null data leaves the row untouched.
            if (data == null) {
                return;
            }
            ImageLoader.load(iconView, data.getImgUrl());
            setText(titleView, data.getTitle());
        }

        @Override
        public void onItemClick(DTOAdConfig.DTOOperationData data, int position) {
            super.onItemClick(data, position);
            // Unlike bindData, there is no null check here, so a null item is passed to the
            // tracker as it is.
            AdClickTracker.getInstance().handleClick(data);
        }
    }
}
