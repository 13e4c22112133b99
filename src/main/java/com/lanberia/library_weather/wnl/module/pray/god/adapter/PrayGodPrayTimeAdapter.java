/*
 * Shows pay-tag entries as duration chips, using the same item layout as the billing-option list.
 * The selected chip gets a different background, and a label is toggled on all chips at once. The
 * adapter holds the selected index (default 0) and a flag set through setShowLabel, and hands both
 * to each holder in onBindViewHolder right before the base bind. setSelectedPosition triggers a
 * full rebind; setShowLabel only stores the flag.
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
import com.lanberia.library_weather.wnl.module.pray.god.dto.DTOGodWishInfoData;

/**
 * 神灵详情页付款时长适配器
 */
public class PrayGodPrayTimeAdapter extends BaseRecyclerAdapter<DTOGodWishInfoData.DTOPayTag, PrayGodPrayTimeAdapter.PrayGodPrayTimeViewHolder> {

    // 是否显示标签（只有一个时长可选时显示）
    public boolean singleSelection;
    // 当前选择的项
    public int selectedPosition = 0;

    /**
     * 获取当前选择的项
     *
     * @return 当前选择的项 索引
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onBindViewHolder(@NonNull PrayGodPrayTimeViewHolder holder, int position) {
        if (holder != null) {
            // These are copied onto the holder before the base bind, so the holder's comparison in
            // bindData uses the adapter's current values.
            holder.setSelectedPosition(selectedPosition);
            holder.setShowLabel(singleSelection);
        }
        super.onBindViewHolder(holder, position);
    }

    @NonNull
    @Override
    public PrayGodPrayTimeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pray_view_holder_pray_time, parent, false);

        return new PrayGodPrayTimeViewHolder(itemView);
    }

    /**
     * 设置当前被选中的项
     *
     * @param selectedPosition 选中的项
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // All rows are rebound, so the previously highlighted chip loses its background; nothing
        // records which row that was.
        notifyDataSetChanged();
    }

    /**
     * 设置是否显示标签
     *
     * @param showLabel true显示 false不显示
     */
    public void setShowLabel(boolean showLabel) {
        // No refresh is requested here, so rows already drawn change only when they are next
        // bound. Call this before setting data, or follow it with setSelectedPosition.
        this.singleSelection = showLabel;
    }

    /**
     * 神灵详情页选择付款时长ViewHolder
     */
    public static class PrayGodPrayTimeViewHolder extends BaseViewHolder<DTOGodWishInfoData.DTOPayTag> {

        // 是否显示标签
        public boolean showLabel;

        public int selectedPosition;

        // 计费标签
        public TextView labelText;
        // 计费说明
        public TextView timeText;

        public PrayGodPrayTimeViewHolder(@NonNull View itemView) {
            super(itemView);

            labelText = itemView.findViewById(R.id.tv_label);
            timeText = itemView.findViewById(R.id.tv_time);
        }

        @Override
        public void bindData(DTOGodWishInfoData.DTOPayTag data, int position) {

            setTextOrDefault(timeText, data.getPayTagName(), "");
            // The same visibility applies to every chip, since the flag is adapter-wide.
            labelText.setVisibility(showLabel ? View.VISIBLE : View.GONE);

            // Example: with an adapter index of 0, only the first chip is highlighted. Both
            // branches assign a background, so a recycled view never keeps the checked shape.
            if (selectedPosition == position) {
                itemView.setBackgroundResource(R.drawable.pray_shape_bg_time_checked);
            } else {
                itemView.setBackgroundResource(R.drawable.pray_shape_bg_time);
            }
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        /**
         * 是否显示提问标签
         *
         * @param showLabel true显示 false不显示
         */
        public void setShowLabel(boolean showLabel) {
            this.showLabel = showLabel;
        }
    }
}
