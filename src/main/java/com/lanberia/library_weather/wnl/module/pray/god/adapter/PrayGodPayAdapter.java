/*
 * Shows payment-method keys as selectable cards, choosing each card's background and name from its
 * key and a checked or unchecked icon from the selection. The adapter keeps the one selected
 * index. onBindViewHolder copies that index into each holder before the base bind, and bindData
 * compares the holder's copy with the row position. setSelectedPosition rebinds every row, so the
 * old and the new selection both repaint.
 */
package com.lanberia.library_weather.wnl.module.pray.god.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter;
import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.lanberia.library_weather.R;

/**
 * 神灵详情页付款适配器
 */
public class PrayGodPayAdapter extends BaseRecyclerAdapter<String, PrayGodPayAdapter.PrayGodPayViewHolder> {

    // 当前选择的项
    public int selectedPosition = 0;

    /**
     * The index starts at 0, so the first row counts as chosen until setSelectedPosition is
     * called.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onBindViewHolder(@NonNull PrayGodPayViewHolder holder, int position) {
        if (holder != null) {
            // The holder gets the index before the base bind, so it never compares against a
            // selection left over from the row it showed before.
            holder.setCheckedPosition(selectedPosition);
        }
        super.onBindViewHolder(holder, position);
    }

    @NonNull
    @Override
    public PrayGodPayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pray_view_holder_pray_pay, parent, false);
        return new PrayGodPayViewHolder(itemView);
    }

    /**
     * 设置上次选择的项
     *
     * @param selectedPosition 选择的项位置
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // This is a full refresh because the previously selected row is not tracked, and that row
        // must also lose its check.
        PrayGodPayAdapter.this.notifyDataSetChanged();
    }

    /**
     * 神灵详情页选择支付方式ViewHolder
     */
    public static class PrayGodPayViewHolder extends BaseViewHolder<String> {

        // 当前选择的项
        public int selectedPosition;
        // 支付背景布局
        public RelativeLayout bgLayout;
        // 支付选择按钮
        public ImageView checkedImg;
        // 支付方式名称
        public TextView payNameText;

        public PrayGodPayViewHolder(@NonNull View itemView) {
            super(itemView);

            bgLayout = itemView.findViewById(R.id.rel_bg);
            checkedImg = itemView.findViewById(R.id.img_checked);
            payNameText = itemView.findViewById(R.id.tv_pay_name);
        }

        @Override
        public void bindData(String data, int position) {

            // Only the exact key "wx" gets the first style. Any other value, including null, gets
            // the second: for ["wx","x"], the second card looks the same as it would for any
            // non-"wx" key.
            if (TextUtils.equals("wx", data)) {
                bgLayout.setBackgroundResource(R.mipmap.pray_bg_pay_wx);
                payNameText.setText("微信支付");
            } else {
                bgLayout.setBackgroundResource(R.mipmap.pray_bg_pay_ali);
                payNameText.setText("支付宝支付");
            }

            // Example: with an index of 1, row 1 shows the checked icon and rows 0 and 2 show the
            // unchecked one. Both branches set the image, so a recycled view never keeps a stale
            // icon.
            if (selectedPosition == position) {
                checkedImg.setImageResource(R.mipmap.pray_ic_pay_checked);
            } else {
                checkedImg.setImageResource(R.mipmap.pray_ic_pay_unchecked);
            }
        }

        /**
         * 设置当前被选择的项
         *
         * @param checkedPosition 被选择项的位置
         */
        public void setCheckedPosition(int checkedPosition) {
            // This only stores the index; the icon changes the next time bindData runs.
            this.selectedPosition = checkedPosition;
        }
    }
}
