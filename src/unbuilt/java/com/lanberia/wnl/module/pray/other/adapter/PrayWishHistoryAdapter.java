/*
 * Binds wish-history items into rows with the wish's title, description and date, plus two action
 * buttons whose label and target depend on the item's type. Items of type "god" and "light" get
 * their own button text and routes. A fulfilled wish (isVotive) shows a badge image instead of the
 * buttons. The buttons navigate through ARouter, passing the god code or wish id that the
 * destination screen reads.
 */
package com.lanberia.wnl.module.pray.other.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanberia.wnl.R;
import com.lanberia.wnl.module.pray.other.dto.DTOWishHistory;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;
import com.alibaba.android.arouter.launcher.ARouter;

public class PrayWishHistoryAdapter extends BaseAdapter<DTOWishHistory.DTOWishHistoryList, PrayWishHistoryAdapter.PrayWishHistoryViewHolder> {

    @NonNull
    @Override
    public PrayWishHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pray_view_holder_wish_history, parent, false);
        return new PrayWishHistoryViewHolder(view);
    }

    public static class PrayWishHistoryViewHolder extends BaseViewHolder<DTOWishHistory.DTOWishHistoryList> {

        public TextView wishTitle;
        public TextView wishContent;
        public TextView wishCreateTime;
        public TextView continueButton;
        public TextView payWishButton;
        public ImageView giveBackImage;

        public PrayWishHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            wishTitle = itemView.findViewById(R.id.tv_wish_title);
            wishContent = itemView.findViewById(R.id.tv_wish_content);
            wishCreateTime = itemView.findViewById(R.id.tv_wish_create_time);
            continueButton = itemView.findViewById(R.id.tv_continue);
            payWishButton = itemView.findViewById(R.id.tv_pay_wish);
            giveBackImage = itemView.findViewById(R.id.img_give_back);
        }

        @Override
        public void bindData(DTOWishHistory.DTOWishHistoryList data, int position) {
            // Text and visibility are set on every bind, since holders are recycled between items.
            if (data != null) {
                setText2(wishTitle, data.getWishTitle());
                setText2(wishContent, data.getWishDesc());
                setText2(wishCreateTime, data.getWishDate());
                //判断类型
                if (TextUtils.equals("god", data.getType())) {
                    setText2(continueButton, "虔诚续香");
                } else if (TextUtils.equals("light", data.getType())) {
                    setText2(continueButton, "添加灯油");
                }
                //是否还愿
                if (data.isVotive()) {
                    giveBackImage.setVisibility(View.VISIBLE);
                    continueButton.setVisibility(View.GONE);
                    payWishButton.setVisibility(View.GONE);
                } else {
                    giveBackImage.setVisibility(View.GONE);
                    continueButton.setVisibility(View.VISIBLE);
                    payWishButton.setVisibility(View.VISIBLE);
                }
            }
            //续香 添加灯油
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The god path opens the god wish screen keyed by the god light code, not by
                    // the wish id.
                    if (TextUtils.equals("god", data.getType())) {
                        ARouter.getInstance()
                                .build("/pray/godWish")
                                .withString("god_code", data.getGodLightCode())
                                .navigation();
                    } else if (TextUtils.equals("light", data.getType())) {
                        // Light wishes use the same lightPay route for both buttons. The pay_type
                        // value, 2 here and 3 on the give-back button, is what tells them apart.
                        ARouter.getInstance()
                                .build("/pray/lightPay")
                                .withInt("wish_id", data.getWishId())
                                .withInt("pay_type", 2)
                                .navigation();
                    }
                }
            });
            //还愿
            payWishButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On both buttons, any type other than god or light does nothing when tapped.
                    if (TextUtils.equals("god", data.getType())) {
                        ARouter.getInstance()
                                .build("/pray/godGiveBack")
                                .withInt("wish_id", data.getWishId())
                                .navigation();
                    } else if (TextUtils.equals("light", data.getType())) {
                        ARouter.getInstance()
                                .build("/pray/lightPay")
                                .withInt("wish_id", data.getWishId())
                                .withInt("pay_type", 3)
                                .navigation();
                    }
                }
            });
        }
    }
}
