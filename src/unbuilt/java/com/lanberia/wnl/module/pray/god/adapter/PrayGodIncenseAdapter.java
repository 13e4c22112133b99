/*
 * Lists incense options, each with a name, description and image from a pay config, and marks one
 * as selected with a check mark and a highlighted background. The adapter keeps the selected index
 * (default 0) and copies it into each holder in onBindViewHolder before the base bind. bindData
 * then compares that copy with the row position. setSelectedPosition updates the index and rebinds
 * every row.
 */
package com.lanberia.wnl.module.pray.god.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanberia.wnl.R;
import com.lanberia.wnl.module.pray.god.dto.DTOGodWishInfoData;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

import common.base.lib.image.ImageLoader;

/**
 * 神灵详情页选择香适配器
 */
public class PrayGodIncenseAdapter extends BaseAdapter<DTOGodWishInfoData.DTOPayConfig, PrayGodIncenseAdapter.PrayGodIncenseViewHolder> {

    // 当前选择的项
    public int selectedPosition = 0;

    @Override
    public void onBindViewHolder(@NonNull PrayGodIncenseViewHolder holder, int position) {
        if (holder != null) {
            // The index is copied first, so bindData compares against this adapter's current
            // selection rather than one left from the holder's previous row.
            holder.setCheckedPosition(selectedPosition);
        }
        super.onBindViewHolder(holder, position);
    }

    @NonNull
    @Override
    public PrayGodIncenseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pray_view_holder_pray_incense, parent, false);
        return new PrayGodIncenseViewHolder(itemView);
    }

    /**
     * 设置上次选择的项
     *
     * @param selectedPosition 选择的项位置
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // This is a full refresh because the previously chosen row is not tracked, and it must
        // lose its mark too.
        PrayGodIncenseAdapter.this.notifyDataSetChanged();
    }

    /**
     * 神灵详情页选择香ViewHolder
     */
    public static class PrayGodIncenseViewHolder extends BaseViewHolder<DTOGodWishInfoData.DTOPayConfig> {

        // 根布局
        public RelativeLayout rootLayout;
        // 香名称
        public TextView nameText;
        // 香描述
        public TextView descText;
        // 香图片
        public ImageView incenseImg;
        // 被选中标志
        public ImageView checkedImg;

        // 当前被选中的项
        public int checkedPosition = 0;

        public PrayGodIncenseViewHolder(@NonNull View itemView) {
            super(itemView);

            rootLayout = itemView.findViewById(R.id.rel_root);
            nameText = itemView.findViewById(R.id.tv_incense_name);
            descText = itemView.findViewById(R.id.tv_incense_desc);
            incenseImg = itemView.findViewById(R.id.img_incense);
            checkedImg = itemView.findViewById(R.id.img_checked);
        }

        @Override
        public void bindData(DTOGodWishInfoData.DTOPayConfig data, int position) {

            // A null config leaves the name, description and image from the holder's previous use,
            // but the selection styling below is still applied.
            if (data != null) {
                setText(nameText, data.getName());
                setText(descText, data.getDesc());
                ImageLoader.load(incenseImg, data.getImg());
            }

            // Example: with an index of 1, row 1 shows the check and the checked background, while
            // rows 0 and 2 hide the check and use the plain background. Each branch sets both, so
            // recycled rows are reset.
            if (checkedPosition == position) {
                checkedImg.setVisibility(View.VISIBLE);
                rootLayout.setBackgroundResource(R.drawable.pray_shape_bg_incense_checked);
            } else {
                checkedImg.setVisibility(View.GONE);
                rootLayout.setBackgroundResource(R.drawable.pray_shape_bg_incense);
            }
        }

        /**
         * 设置当前被选择的项
         *
         * @param checkedPosition 被选择项的位置
         */
        public void setCheckedPosition(int checkedPosition) {
            // This only stores the index; the view changes the next time bindData runs.
            this.checkedPosition = checkedPosition;
        }
    }
}
