/*
 * Shows the payment methods of a VIP product as a single-choice list, each row with an icon, a
 * description and a check mark. The adapter owns selectedPosition, and setSelectedPosition stores
 * it and rebinds every row. onBindViewHolder copies the value into each holder before the base
 * binding, so bindData can compare it with the row's own position and pick the checked or
 * unchecked image. This adapter reacts to no clicks itself; VipPageAdapter's payment section sets
 * its click listener and calls setSelectedPosition.
 */
package com.lanberia.library_uc.uc.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanberia.library_uc.R;
import com.lanberia.library_uc.uc.bean.VipProductBean;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

import com.app.base.image.ImageLoader;

public class PaymentListAdapter extends BaseAdapter<VipProductBean.VipPayment, PaymentListAdapter.PaymentItemViewHolder> {

    /**
     * Starts at 0 as an int field, so the first row shows as checked until a choice is made.
     */
    public int selectedPosition;

    @NonNull
    @Override
    public PaymentItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.base_lib_view_holder_vip_payment_item, parent, false);
        return new PaymentItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PaymentItemViewHolder holder, int position) {
        // Must come before super.onBindViewHolder, since bindData reads the holder's copy and
        // would otherwise compare against the value left from that holder's last bind.
        holder.setSelectedPosition(selectedPosition);
        super.onBindViewHolder(holder, position);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full refresh is used because two rows change at once, the previously checked one and
        // the new one; with 2 selected, only row 2 gets the check image.
        notifyDataSetChanged();
    }

    public static class PaymentItemViewHolder extends BaseViewHolder<VipProductBean.VipPayment> {

        public ImageView iconView;
        public TextView descView;
        public ImageView checkView;
        public int selectedPosition;

        public PaymentItemViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.img_payment_icon);
            descView = itemView.findViewById(R.id.tv_payment_desc);
            checkView = itemView.findViewById(R.id.img_payment_check);
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        @Override
        public void bindData(VipProductBean.VipPayment data, int position) {
            ImageLoader.loadImage(iconView, data.getImg());
            setText(descView, data.getText());
            if (selectedPosition == position) {
                checkView.setImageResource(R.mipmap.base_lib_vip_payment_check);
            } else {
                checkView.setImageResource(R.mipmap.base_lib_vip_payment_uncheck);
            }
        }
    }
}
