/*
 * Inflates one row layout per order and fills its six text views from an order item. Every view
 * type gets the same holder. Binding goes through bindData, which casts the item and hands it to
 * bindOrderItem.
 */
package com.lanberia.library_weather.vip.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter;
import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.vip.bean.OrderHistoryBean;

/**
 * 历史订单列表的Adapter
 */
public class OrderHistoryAdapter extends BaseRecyclerAdapter {

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The viewType argument is ignored because this list has only one kind of row.
        return createOrderHistoryViewHolder(parent);
    }

    @NonNull
    public OrderHistoryViewHolder createOrderHistoryViewHolder(@NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed so the root's layout params are resolved against it.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.base_lib_view_holder_order_history, parent, false);
        return new OrderHistoryViewHolder(itemView);
    }

    public static class OrderHistoryViewHolder extends BaseViewHolder {

        public TextView nameView;
        public TextView statusView;
        public TextView payTimeView;
        public TextView payTypeView;
        public TextView payResultView;
        public TextView orderIdView;

        /**
         * The six views are looked up once per holder and then reused on every rebind of a
         * recycled row.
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

        @Override
        public void bindData(Object item, int position) {
            // The cast assumes the adapter's data holds only order items; a null item passes the
            // cast and is then ignored by bindOrderItem.
            OrderHistoryBean.OrderItem orderItem = (OrderHistoryBean.OrderItem) item;
            bindOrderItem(orderItem);
        }

        public void bindOrderItem(OrderHistoryBean.OrderItem orderItem) {
            // A null item returns without touching the views, so a recycled row keeps the text it
            // showed last.
            if (orderItem != null) {
                setText(nameView, orderItem.getName(), "");
                setText(statusView, orderItem.getStatusText(), "");
                // Each label is joined to its value before the call, so a pay money value of 30 is
                // shown as 共计：¥30 and the string passed to setText is never null.
                setText(orderIdView, "订单号：" + orderItem.getOrderNo(), "");
                setText(payTimeView, "支付时间：" + orderItem.getPayTime(), "");
                setText(payTypeView, "支付方式：" + orderItem.getPayType(), "");
                setText(payResultView, "共计：¥" + orderItem.getPayMoney(), "");
            }
        }
    }
}
