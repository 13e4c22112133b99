/*
 * Inflates and binds rows of a wish history list, each with a title, description, date, two action
 * labels and a give-back image. bindData casts the item to DTOWishHistory.DTOWishHistoryList.
 * bindWishHistory fills the texts and picks the first action label from the wish type. It shows
 * either the action labels or the image, depending on whether the wish is votive. Click listeners
 * are attached on every bind and receive both this holder and the item.
 */
package com.lanberia.library_weather.wnl.module.pray.other.adapter;

import android.text.TextUtils;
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
import com.lanberia.library_weather.wnl.module.pray.other.dto.DTOWishHistory;

import app.pray.wishhistory.listener.WishHistoryGiveBackClickListener;
import app.pray.wishhistory.listener.WishHistoryPayClickListener;

public class PrayWishHistoryAdapter extends BaseRecyclerAdapter {

    @NonNull
    public PrayWishHistoryViewHolder inflateWishHistoryHolder(@NonNull ViewGroup parent) {
        View view =
            LayoutInflater.from(parent.getContext()).inflate(R.layout.pray_view_holder_wish_history, parent, false);
        return new PrayWishHistoryViewHolder(view);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateWishHistoryHolder(parent);
    }

    public static class PrayWishHistoryViewHolder extends BaseViewHolder {
        public TextView titleText;
        public TextView contentText;
        public TextView createTimeText;
        public TextView continueText;
        public TextView payWishText;
        public ImageView giveBackImage;

        public PrayWishHistoryViewHolder(@NonNull View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.tv_wish_title);
            contentText = itemView.findViewById(R.id.tv_wish_content);
            createTimeText = itemView.findViewById(R.id.tv_wish_create_time);
            continueText = itemView.findViewById(R.id.tv_continue);
            payWishText = itemView.findViewById(R.id.tv_pay_wish);
            giveBackImage = itemView.findViewById(R.id.img_give_back);
        }

        @Override
        public void bindData(Object dto, int position) {
            // An item of another type throws ClassCastException. A null item passes the cast and
            // is handled in bindWishHistory.
            DTOWishHistory.DTOWishHistoryList historyList = (DTOWishHistory.DTOWishHistoryList) dto;
            bindWishHistory(historyList);
        }

        public void bindWishHistory(DTOWishHistory.DTOWishHistoryList historyList) {
            if (historyList != null) {
                setTextOrDefault(titleText, historyList.getWishTitle(), "");

                setTextOrDefault(contentText, historyList.getWishDesc(), "");

                setTextOrDefault(createTimeText, historyList.getWishDate(), "");

                // TextUtils.equals accepts null, so a null type matches neither branch. Types
                // other than "god" and "light" leave continueText with the label it had from a
                // previous bind.
                if (TextUtils.equals("god", historyList.getType())) {
                    setTextOrDefault(continueText, "虔诚续香", "");
                } else if (TextUtils.equals("light", historyList.getType())) {
                    setTextOrDefault(continueText, "添加灯油", "");
                }

                // Votive items show only the image; all others show both action labels and hide
                // the image. Each branch sets the visibility of all three views so that a recycled
                // row does not keep its old state.
                if (historyList.isVotive()) {
                    giveBackImage.setVisibility(View.VISIBLE);
                    continueText.setVisibility(View.GONE);
                    payWishText.setVisibility(View.GONE);
                } else {
                    giveBackImage.setVisibility(View.GONE);
                    continueText.setVisibility(View.VISIBLE);
                    payWishText.setVisibility(View.VISIBLE);
                }
            }

            // These two lines sit outside the null check, so a null item still gets listeners
            // built with a null item. setOnClickListener replaces any listener set by an earlier
            // bind.
            continueText.setOnClickListener(new WishHistoryPayClickListener(this, historyList));

            payWishText.setOnClickListener(new WishHistoryGiveBackClickListener(this, historyList));
        }
    }
}
