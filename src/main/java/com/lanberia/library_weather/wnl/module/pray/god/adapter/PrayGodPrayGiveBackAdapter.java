/*
 * Shows billing options from a pay-config list as chips, each with its tag name and a highlighted
 * background when it is selected. The adapter owns two pieces of state, the selected index and
 * whether to show the label. onBindViewHolder pushes both into each holder just before the base
 * bind, so the holder draws with the values current at bind time. setSelectedPosition changes the
 * selection and rebinds every row.
 */
package com.lanberia.library_weather.wnl.module.pray.god.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter;
import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.module.pray.god.dto.DTOGodGiveBackData;

/**
 * 神灵详情页申请回复计费方式适配器
 */
public class PrayGodPrayGiveBackAdapter extends BaseRecyclerAdapter<DTOGodGiveBackData.DTOPayConfig, PrayGodPrayGiveBackAdapter.PrayGodGivBackViewHolder> {

    // 是否显示标签
    public boolean showLabel;
    // 选择的项
    public int selectedPosition;

    /**
     * selectedPosition has no initializer, so it stays 0 until set, which highlights the first
     * option by default.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onBindViewHolder(@NonNull PrayGodGivBackViewHolder holder, int position) {
        if (holder != null) {
            // The holder keeps no reference to the adapter, so copying the values here is the only
            // way they reach it.
            holder.setSelectedPosition(selectedPosition);
            // showLabel is a public field with no setter or refresh here, so a change reaches a
            // row only when that row is next bound.
            holder.setShowLabel(showLabel);
        }
        super.onBindViewHolder(holder, position);
    }

    @NonNull
    @Override
    public PrayGodGivBackViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pray_view_holder_pray_time, parent, false);
        return new PrayGodGivBackViewHolder(itemView);
    }

    /**
     * 设置被选中的项
     *
     * @param selectedPosition 被选中的项索引
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Every row is rebound, so the old highlight is cleared in the same pass that draws the
        // new one.
        notifyDataSetChanged();
    }

    /**
     * 神灵详情页申请回复付费方式ViewHolder
     */
    public static class PrayGodGivBackViewHolder extends BaseViewHolder<DTOGodGiveBackData.DTOPayConfig> {

        // 是否显示标签
        public boolean showLabel;
        // 选择的项
        public int selectedPosition;
        // 计费标签
        public TextView labelText;
        // 计费说明
        public TextView timeText;

        public PrayGodGivBackViewHolder(@NonNull View itemView) {
            super(itemView);

            labelText = itemView.findViewById(R.id.tv_label);
            timeText = itemView.findViewById(R.id.tv_time);
        }

        @Override
        public void bindData(DTOGodGiveBackData.DTOPayConfig data, int position) {

            // The tag name falls back to an empty string when setTextOrDefault is not given a
            // usable value.
            setTextOrDefault(timeText, data.getPayTagName(), "");
            // The label is visible on every chip or on none, because it comes from a single
            // adapter-wide flag.
            labelText.setVisibility(showLabel ? View.VISIBLE : View.GONE);

            // Example: with a selection of 2, only the third chip gets the checked shape. Each
            // branch sets a background, so recycled views are reset.
            if (selectedPosition == position) {
                itemView.setBackgroundResource(R.drawable.pray_shape_bg_time_checked);
            } else {
                itemView.setBackgroundResource(R.drawable.pray_shape_bg_time);
            }
        }

        /**
         * 设置被选中的项
         *
         * @param selectedPosition 被选中的项索引
         */
        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        /**
         * 是否显示提问标签
         *
         * @param showLabel 是否显示提问标签
         */
        public void setShowLabel(boolean showLabel) {
            this.showLabel = showLabel;
        }
    }
}
