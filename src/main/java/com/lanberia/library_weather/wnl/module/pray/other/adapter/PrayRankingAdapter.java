/*
 * Inflates and binds rows of a merit ranking list, where each row's adapter position doubles as
 * its rank. onCreateViewHolder always inflates one layout. bindData casts each item to
 * DTOMeritRanking.DTORankingData and picks a medal image or a numeric rank from the position. It
 * then fills the nickname, avatar and merit value when the item is not null. The rank therefore
 * follows the order of the list the adapter is given, not any field of the item.
 */
package com.lanberia.library_weather.wnl.module.pray.other.adapter;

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
import com.lanberia.library_weather.wnl.module.pray.other.dto.DTOMeritRanking;

import app.info.ImageUtilsKt;

public class PrayRankingAdapter extends BaseRecyclerAdapter {

    @NonNull
    public PrayRankingViewHolder inflateRankingHolder(@NonNull ViewGroup parent) {
        View view =
            LayoutInflater.from(parent.getContext()).inflate(R.layout.pray_view_holder_ranking, parent, false);
        return new PrayRankingViewHolder(view);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateRankingHolder(parent);
    }

    public static class PrayRankingViewHolder extends BaseViewHolder {
        public ImageView rankingImage;
        public TextView rankingText;
        public ImageView avatarImage;
        public TextView nicknameText;
        public TextView rankingValueText;

        public PrayRankingViewHolder(@NonNull View itemView) {
            super(itemView);

            rankingImage = itemView.findViewById(R.id.img_ranking);
            rankingText = itemView.findViewById(R.id.tv_ranking);
            avatarImage = itemView.findViewById(R.id.img_avatar);
            nicknameText = itemView.findViewById(R.id.tv_nickname);
            rankingValueText = itemView.findViewById(R.id.tv_ranking_value);
        }

        @Override
        public void bindData(Object dto, int position) {
            DTOMeritRanking.DTORankingData rankingData = (DTOMeritRanking.DTORankingData) dto;
            // Positions 0, 1 and 2 show the first, second and third medal images and hide the rank
            // text; every other position hides the image and shows the text. Each branch sets the
            // visibility of both views because a recycled holder may still carry the other state.
            if (position == 0) {
                rankingImage.setVisibility(View.VISIBLE);
                rankingText.setVisibility(View.GONE);
                rankingImage.setImageResource(R.mipmap.pray_ic_ranking_1st);
            } else if (position == 1) {
                rankingImage.setVisibility(View.VISIBLE);
                rankingText.setVisibility(View.GONE);
                rankingImage.setImageResource(R.mipmap.pray_ic_ranking_2nd);
            } else if (position == 2) {
                rankingImage.setVisibility(View.VISIBLE);
                rankingText.setVisibility(View.GONE);
                rankingImage.setImageResource(R.mipmap.pray_ic_ranking_3rd);
            } else {
                rankingImage.setVisibility(View.GONE);
                rankingText.setVisibility(View.VISIBLE);
            }

            // The rank text is one-based, so position 4 gives "5". It is set even for the top
            // three positions, where it stays hidden.
            setTextOrDefault(rankingText, String.valueOf(position + 1), "");

            // A null item skips these three fields, leaving the nickname, avatar and value from
            // the row's previous bind.
            if (rankingData != null) {
                setTextOrDefault(nicknameText, rankingData.getNickname(), "");

                // The avatar URL string is passed as-is to the app's image helper together with
                // the target ImageView.
                ImageUtilsKt.loadUrlImageCenterCrop(avatarImage, rankingData.getAvatarImg());

                // The int merit value is shown unformatted, e.g. 1200 as "1200".
                setTextOrDefault(rankingValueText, String.valueOf(rankingData.getValue()), "");
            }
        }
    }
}
