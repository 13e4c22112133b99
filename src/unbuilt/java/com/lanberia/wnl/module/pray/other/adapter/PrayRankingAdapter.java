/*
 * Binds merit-ranking entries into rows, marking the first three positions with medal images and
 * the rest with a number. The rank comes from the adapter position, not from the item, so the list
 * must already be in ranking order. The item supplies only the nickname, avatar and value.
 */
package com.lanberia.wnl.module.pray.other.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanberia.wnl.R;
import com.lanberia.wnl.module.pray.other.dto.DTOMeritRanking;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

import lib.base.common.image.ImageLoader;

public class PrayRankingAdapter extends BaseAdapter<DTOMeritRanking.DTORankingData, PrayRankingAdapter.PrayRankingViewHolder> {

    @NonNull
    @Override
    public PrayRankingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pray_view_holder_ranking, parent, false);
        return new PrayRankingViewHolder(view);
    }

    public static class PrayRankingViewHolder extends BaseViewHolder<DTOMeritRanking.DTORankingData> {

        public ImageView rankingImage;
        public TextView rankingText;
        public ImageView avatarImage;
        public TextView nickname;
        public TextView rankingValue;

        public PrayRankingViewHolder(@NonNull View itemView) {
            super(itemView);
            rankingImage = itemView.findViewById(R.id.img_ranking);
            rankingText = itemView.findViewById(R.id.tv_ranking);
            avatarImage = itemView.findViewById(R.id.img_avatar);
            nickname = itemView.findViewById(R.id.tv_nickname);
            rankingValue = itemView.findViewById(R.id.tv_ranking_value);
        }

        @Override
        public void bindData(DTOMeritRanking.DTORankingData data, int position) {
            // 前三名显示图标，其余显示名次数字
            if (position == 0) {
                // Each branch sets the visibility of both views because holders are recycled. A
                // holder that showed a medal may be rebound to position 7 and must hide it again.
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
            // Positions are zero-based, so position 0 prints "1" and position 9 prints "10". The
            // text is set even for the first three rows, where it is hidden.
            int displayPosition = position + 1;
            setText2(rankingText, String.valueOf(displayPosition));
            // The rank is drawn before this check, so a null item still shows its place.
            if (data == null) {
                return;
            }
            setText2(nickname, data.getNickname());
            ImageLoader.load(avatarImage, data.getAvatarImg());
            // The value is turned into text with String.valueOf and shown without any prefix.
            setText2(rankingValue, String.valueOf(data.getValue()));
        }
    }
}
