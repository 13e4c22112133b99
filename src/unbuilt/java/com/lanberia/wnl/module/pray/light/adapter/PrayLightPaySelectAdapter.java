package com.lanberia.wnl.module.pray.light.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanberia.wnl.R;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

import com.app.wnl.module.pray.light.model.PayOption;

/**
 * Pay option list with a single selected item, shown with the highlighted style.
 */
public class PrayLightPaySelectAdapter extends BaseAdapter<PayOption, PrayLightPaySelectAdapter.PrayLightPaySelectViewHolder> {

    /**
     * 当前选中的位置
     */
    public int selectedIndex = 0;

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public void onBindViewHolder(@NonNull PrayLightPaySelectViewHolder holder, int position) {
        if (holder != null) {
            // The index is pushed into the holder before the base call binds it, because bindData
            // compares it to the position.
            holder.setSelectedIndex(selectedIndex);
        }
        super.onBindViewHolder(holder, position);
    }

    @NonNull
    @Override
    public PrayLightPaySelectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pray_view_holder_light_pay_select, parent, false);
        return new PrayLightPaySelectViewHolder(itemView);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // Every row is rebound, so both the old and the new selection are redrawn.
        notifyDataSetChanged();
    }

    public static class PrayLightPaySelectViewHolder extends BaseViewHolder<PayOption> {

        public TextView payText;
        public int selectedIndex;

        public PrayLightPaySelectViewHolder(@NonNull View itemView) {
            super(itemView);

            payText = itemView.findViewById(R.id.tv_pay);
        }

        @Override
        public void bindData(PayOption payOption, int position) {
            // Holders keep their own copy of the index, set only by onBindViewHolder.
            if (selectedIndex == position) { // 被选中
                payText.setBackgroundResource(R.drawable.pray_shape_light_text_bg_checked);
                payText.setTextColor(Color.parseColor("#ffffbe54"));
            } else { // 未被选中
                payText.setBackgroundResource(R.drawable.pray_shape_light_text_bg);
                payText.setTextColor(Color.parseColor("#bf994812"));
            }

            setText2(payText, payOption.getTitle());
        }

        public void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
        }
    }
}
