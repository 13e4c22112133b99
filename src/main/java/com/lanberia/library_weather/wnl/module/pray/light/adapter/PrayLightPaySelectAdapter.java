/*
 * Lists pay options and highlights one of them. The adapter keeps a single selected index and
 * copies it into each holder just before handing off to the base bind. The holder's bindData then
 * compares that copy with the row's position to choose the checked or unchecked background and
 * text colour. Changing the choice through setSelectedPosition rebinds every row, so the old and
 * new choices both restyle.
 */
package com.lanberia.library_weather.wnl.module.pray.light.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter;
import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.module.pray.light.dto.DTOLightPayConfig;

public class PrayLightPaySelectAdapter extends BaseRecyclerAdapter<DTOLightPayConfig, PrayLightPaySelectAdapter.PrayLightPaySelectViewHolder> {

    /**
     * 当前选中的位置
     */
    public int selectedPosition = 0;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onBindViewHolder(@NonNull PrayLightPaySelectViewHolder holder, int position) {
        if (holder != null) {
            // This must run before the base bind, so the holder compares against the current
            // selection rather than a value left from an earlier bind.
            holder.setSelectedPosition(selectedPosition);
        }
        super.onBindViewHolder(holder, position);
    }

    @NonNull
    @Override
    public PrayLightPaySelectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pray_view_holder_light_pay_select, parent, false);
        return new PrayLightPaySelectViewHolder(itemView);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Redraws every row because both the previously selected row and the newly selected one
        // change style.
        notifyDataSetChanged();
    }

    public static class PrayLightPaySelectViewHolder extends BaseViewHolder<DTOLightPayConfig> {

        public TextView payText;
        public int selectedPosition;

        public PrayLightPaySelectViewHolder(@NonNull View itemView) {
            super(itemView);

            payText = itemView.findViewById(R.id.tv_pay);
        }

        @Override
        public void bindData(DTOLightPayConfig payOption, int position) {
            if (selectedPosition == position) { // 被选中
                payText.setBackgroundResource(R.drawable.pray_shape_light_text_bg_checked);
                payText.setTextColor(Color.parseColor("#ffffbe54"));
            } else { // 未被选中
                payText.setBackgroundResource(R.drawable.pray_shape_light_text_bg);
                payText.setTextColor(Color.parseColor("#bf994812"));
            }

            setTextOrDefault(payText, payOption.getPayTagName(), "");
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }
    }
}
