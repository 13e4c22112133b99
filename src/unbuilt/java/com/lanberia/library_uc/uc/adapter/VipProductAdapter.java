/*
 * Displays the VIP plans as cards showing duration, current price, struck-through original price
 * and name, with one card marked as selected. The adapter stores selectedPosition, and
 * setSelectedPosition rebinds all cards. onBindViewHolder copies the value into the holder before
 * the base binding runs, and bindData then sets the card's selected state when its position
 * matches. The highlight comes from the view's selected state rather than from swapped images.
 */
package com.lanberia.library_uc.uc.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanberia.library_uc.R;
import com.lanberia.library_uc.uc.bean.VipProductBean;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

public class VipProductAdapter extends BaseAdapter<VipProductBean.VipProduct, VipProductAdapter.VipProductViewHolder> {
    /**
     * Defaults to 0, so the first plan appears selected before any tap.
     */
    public int selectedPosition;

    @NonNull
    @Override
    public VipProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.base_lib_view_holder_vip_product_item, parent, false);
        return new VipProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VipProductViewHolder holder, int position) {
        // Set before super.onBindViewHolder so bindData compares against the current selection,
        // not one left from an earlier bind.
        holder.setSelectedPosition(selectedPosition);
        super.onBindViewHolder(holder, position);

    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public static class VipProductViewHolder extends BaseViewHolder<VipProductBean.VipProduct> {

        public TextView daysView;
        public TextView presentPriceView;
        public TextView originalPriceView;
        public TextView nameView;
        public int selectedPosition;

        public VipProductViewHolder(@NonNull View itemView) {
            super(itemView);
            daysView = itemView.findViewById(R.id.tv_vip_time);
            presentPriceView = itemView.findViewById(R.id.tv_present_price);
            originalPriceView = itemView.findViewById(R.id.tv_original_text);
            nameView = itemView.findViewById(R.id.tv_name);
            // Set once per holder; bindData does not touch the paint flags.
            originalPriceView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        @Override
        public void bindData(VipProductBean.VipProduct data, int position) {
            if (data != null) {
                setText(daysView, data.getDaysText());
                setText(presentPriceView, data.getPresentPrice());
                setText(originalPriceView, data.getOriginalPrice());
                setText(nameView, data.getName());
            }
            // Runs even for a null item, so the selected state is always reset on a recycled card;
            // with selection 1, card 1 is selected and cards 0 and 2 are cleared.
            if (position == selectedPosition) {
                itemView.setSelected(true);
            } else {
                itemView.setSelected(false);
            }
        }
    }
}
