/*
 * Renders a list of past orders, one row per OrderHistoryBean.OrderItem. onCreateViewHolder
 * inflates the order-history row layout, and the holder looks up its six text views once, in its
 * constructor. Each bound item is then passed to bindData, which fills those views with labelled
 * strings. No selection or click state is kept here.
 */
package com.lanberia.library_uc.uc.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanberia.library_uc.R;
import com.lanberia.library_uc.uc.bean.OrderHistoryBean;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

public class OrderHistoryAdapter extends BaseAdapter<OrderHistoryBean.OrderItem, OrderHistoryAdapter.OrderHistoryViewHolder> {

    @NonNull
    @Override
    public OrderHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.base_lib_view_holder_order_history, parent, false);
        return new OrderHistoryViewHolder(view);
    }

    public static class OrderHistoryViewHolder extends BaseViewHolder<OrderHistoryBean.OrderItem> {

        /**
         * Views are looked up once per holder so that recycled rows reuse them instead of
         * searching the view tree on every bind.
         */
        public OrderHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_order_name);
            statusView = itemView.findViewById(R.id.tv_order_status);
            payTimeView = itemView.findViewById(R.id.tv_order_pay_time);
            payTypeView = itemView.findViewById(R.id.tv_pay_type);
            payResultView = itemView.findViewById(R.id.tv_pay_result);
            orderIdView = itemView.findViewById(R.id.tv_order_id);
        }

        public TextView nameView;
        public TextView statusView;
        public TextView payTimeView;
        public TextView payTypeView;
        public TextView payResultView;
        public TextView orderIdView;

        @Override
        public void bindData(OrderHistoryBean.OrderItem data, int position) {
            // A null item leaves the views untouched, so a recycled row keeps the text of whatever
            // item it showed before.
            if (data != null) {
                setText(nameView, data.getName());
                setText(statusView, data.getStatusText());
                // The prefixes are Chinese labels for order number, payment time, payment method
                // and total. The total also gets a ¥ sign, so a payMoney of 12.5 shows as
                // "共计：¥12.5".
                setText(orderIdView, "订单号：" + data.getOrderNo());
                setText(payTimeView, "支付时间：" + data.getPayTime());
                setText(payTypeView, "支付方式：" + data.getPayType());
                setText(payResultView, "共计：\u00a5" + data.getPayMoney());
            }
        }
    }
}
