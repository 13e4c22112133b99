/*
 * Lists payment methods as rows with an icon, a text and a check image, and marks the row whose
 * position equals selectedIndex. Before each bind the adapter copies its selectedIndex into the
 * holder. To change the selection, set the field and rebind the rows, as PaymentViewHolder in
 * VipPageAdapter does with notifyDataSetChanged.
 */
package com.lanberia.library_weather.vip.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter;
import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.vip.bean.VipProductBean;

import app.info.ImageUtilsKt;

/**
 * 支付方式的列表适配器
 */
public class PaymentListAdapter extends BaseRecyclerAdapter {

    /**
     * Starts at 0, so the first payment row is shown as checked until another index is assigned.
     */
    public int selectedIndex = 0;

    /**
     * The cast holds because onCreateViewHolder only creates PaymentItemViewHolder. The index is
     * copied before the superclass bind, so the check in bindData compares against the current
     * selection.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        ((PaymentItemViewHolder) holder).selectedIndex = selectedIndex;
        super.onBindViewHolder(holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createPaymentViewHolder(parent);
    }

    @NonNull
    public PaymentItemViewHolder createPaymentViewHolder(@NonNull ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.base_lib_view_holder_vip_payment_item, parent, false);
        return new PaymentItemViewHolder(itemView);
    }


    public static class PaymentItemViewHolder extends BaseViewHolder {

        /**
         * Per-holder copy of the adapter's selection, overwritten on every bind.
         */
        public int selectedIndex;

        public ImageView iconView;
        public TextView descView;
        public ImageView checkView;

        public PaymentItemViewHolder(@NonNull View itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id.img_payment_icon);
            descView = itemView.findViewById(R.id.tv_payment_desc);
            checkView = itemView.findViewById(R.id.img_payment_check);
        }

        @Override
        public void bindData(Object item, int position) {
            VipProductBean.VipPayment payment = (VipProductBean.VipPayment) item;

            // The icon comes from the payment's image URL, and the description from its text.
            ImageUtilsKt.loadUrlImage(iconView, payment.getImg());
            setText(descView, payment.getText(), "");
            // With selectedIndex 1, row 1 gets the check image and rows 0 and 2 the unchecked one.
            // Both branches set an image, so a recycled row never keeps a stale mark.
            if (selectedIndex == position) {
                checkView.setImageResource(R.mipmap.base_lib_vip_payment_check);
            } else {
                checkView.setImageResource(R.mipmap.base_lib_vip_payment_uncheck);
            }
        }
    }
}
