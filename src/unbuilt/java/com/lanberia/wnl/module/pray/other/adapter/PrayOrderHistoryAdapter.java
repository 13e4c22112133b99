/*
 * Binds order-history items into rows inflated from pray_view_holder_order_history. Each holder
 * looks up its text views once in the constructor. bindData then copies the item's title, source,
 * pay time, price and pay type into them.
 */
package com.lanberia.wnl.module.pray.other.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanberia.wnl.R;
import com.lanberia.wnl.module.pray.other.dto.DTOOrderHistory;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

public class PrayOrderHistoryAdapter extends BaseAdapter<DTOOrderHistory.DTOOrderItem, PrayOrderHistoryAdapter.PrayOrderHistoryViewHolder> {

    @NonNull
    @Override
    public PrayOrderHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pray_view_holder_order_history, parent, false);
        return new PrayOrderHistoryViewHolder(view);
    }

    public static class PrayOrderHistoryViewHolder extends BaseViewHolder<DTOOrderHistory.DTOOrderItem> {

        public TextView title;
        public TextView payContent;
        public TextView payTime;
        public TextView price;
        public TextView payType;

        /**
         * Views are resolved once here and reused whenever the holder is rebound to another item.
         */
        public PrayOrderHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            TextView payStatus = itemView.findViewById(R.id.tv_pay_status);
            payContent = itemView.findViewById(R.id.tv_pay_content);
            payTime = itemView.findViewById(R.id.tv_pay_time);
            price = itemView.findViewById(R.id.tv_price);
            payType = itemView.findViewById(R.id.tv_pay_type);
        }

        @Override
        public void bindData(DTOOrderHistory.DTOOrderItem data, int position) {
            // A null item returns before any text is set.
            if (data == null) {
                return;
            }
            // Each field is passed through setText2 with the item's value unchanged; getFrom fills
            // the pay-content view.
            setText2(title, data.getTitle());
            setText2(payContent, data.getFrom());
            setText2(payTime, data.getPayTime());
            // Price is converted with String.valueOf, so it shows exactly as the number prints,
            // with no currency sign or rounding added.
            setText2(price, String.valueOf(data.getPrice()));
            setText2(payType, data.getPayType());
        }
    }
}
