/*
 * Inflates and binds rows of a paid-order history list. onCreateViewHolder always inflates the
 * single order-history layout, whatever the viewType. bindData then casts each item to
 * DTOOrderHistory.DTOOrderItem and copies its title, source, pay time, price and pay type into
 * five TextViews that the holder constructor looks up once.
 */
package com.lanberia.library_weather.wnl.module.pray.other.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter;
import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.module.pray.other.dto.DTOOrderHistory;

public class PrayOrderHistoryAdapter extends BaseRecyclerAdapter {
    @NonNull
    public PrayOrderHistoryViewHolder inflateOrderHistoryHolder(@NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row to the list itself. Passing
        // parent still lets the layout's params be resolved against it.
        View view =
            LayoutInflater.from(parent.getContext()).inflate(R.layout.pray_view_holder_order_history, parent, false);
        return new PrayOrderHistoryViewHolder(view);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateOrderHistoryHolder(parent);
    }

    public static class PrayOrderHistoryViewHolder extends BaseViewHolder {
        public TextView titleView;
        public TextView payContentView;
        public TextView payTimeView;
        public TextView priceView;
        public TextView payTypeView;

        public PrayOrderHistoryViewHolder(@NonNull View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tv_title);
            // looked up but not bound to any data
            TextView payStatusView = itemView.findViewById(R.id.tv_pay_status);
            payContentView = itemView.findViewById(R.id.tv_pay_content);
            payTimeView = itemView.findViewById(R.id.tv_pay_time);
            priceView = itemView.findViewById(R.id.tv_price);
            payTypeView = itemView.findViewById(R.id.tv_pay_type);
        }

        @Override
        public void bindData(Object dto, int position) {
            // Any item that is not a DTOOrderItem throws ClassCastException here, so the adapter's
            // data must hold only that type.
            DTOOrderHistory.DTOOrderItem orderItem = (DTOOrderHistory.DTOOrderItem) dto;
            bindOrderItem(orderItem);
        }

        public void bindOrderItem(DTOOrderHistory.DTOOrderItem orderItem) {
            // A null item returns before any text is set, so the row keeps whatever it showed when
            // it was last bound.
            if (orderItem == null) {
                return;
            }

            setTextOrDefault(titleView, orderItem.getTitle(), "");

            setTextOrDefault(payContentView, orderItem.getFrom(), "");

            setTextOrDefault(payTimeView, orderItem.getPayTime(), "");

            // The float price becomes text through String.valueOf, so 9.9f shows as "9.9" and 10f
            // as "10.0".
            setTextOrDefault(priceView, String.valueOf(orderItem.getPrice()), "");

            setTextOrDefault(payTypeView, orderItem.getPayType(), "");
        }
    }
}
