/*
 * Shows a selectable list of incense options, one row per DTOGodWishInfoData.DTOPayConfig. The row
 * whose position equals selectedIndex gets the checked icon and the checked background. Before
 * handing a holder to the base class for binding, the adapter copies selectedIndex into that
 * holder. bindData then compares the copy with the position it receives. All rows are inflated
 * from one layout, so viewType is ignored.
 */
package com.lanberia.library_weather.wnl.module.pray.god.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter;
import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.module.pray.god.dto.DTOGodWishInfoData;

import app.info.ImageUtilsKt;

public class PrayGodIncenseAdapter extends BaseRecyclerAdapter {


    /**
     * Position of the highlighted row; the default of 0 means the first row starts checked. The
     * value is read only while a row is bound, so a row changes its look only after it is rebound.
     */
    public int selectedIndex = 0;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PrayGodIncenseViewHolder prayGodIncenseViewHolder = (PrayGodIncenseViewHolder) holder;
        if (prayGodIncenseViewHolder != null) {
            // Set before delegating, so the holder already carries the current selection when it
            // is bound.
            prayGodIncenseViewHolder.selectedPosition = selectedIndex;
        }
        //控制设置背景图片样式
        super.onBindViewHolder(prayGodIncenseViewHolder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        PrayGodIncenseViewHolder prayGodIncenseViewHolder = (PrayGodIncenseViewHolder) holder;
        if (prayGodIncenseViewHolder != null) {
            // Does the same step for callers that bind through the BaseViewHolder overload.
            prayGodIncenseViewHolder.selectedPosition = selectedIndex;
        }
        //控制设置背景图片样式
        super.onBindViewHolder(prayGodIncenseViewHolder, position);
    }

    @NonNull
    public PrayGodIncenseViewHolder createViewHolder(@NonNull ViewGroup parentView) {
        View itemView = LayoutInflater.from(parentView.getContext())
                .inflate(R.layout.pray_view_holder_pray_incense, parentView, false);
        return new PrayGodIncenseViewHolder(itemView);
    }

    public static class PrayGodIncenseViewHolder extends BaseViewHolder {
        /**
         * The holder's copy of the adapter's selectedIndex, refreshed on every bind through the
         * adapter.
         */
        public int selectedPosition = 0;
        public RelativeLayout rootLayout;
        public TextView incenseNameView;
        public TextView incenseDescView;
        public ImageView incenseImageView;
        public ImageView checkedImageView;

        public PrayGodIncenseViewHolder(@NonNull View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.rel_root);
            incenseNameView = itemView.findViewById(R.id.tv_incense_name);
            incenseDescView = itemView.findViewById(R.id.tv_incense_desc);
            incenseImageView = itemView.findViewById(R.id.img_incense);
            checkedImageView = itemView.findViewById(R.id.img_checked);

        }

        @Override
        public void bindData(Object obj, int itemPosition) {
            DTOGodWishInfoData.DTOPayConfig data = (DTOGodWishInfoData.DTOPayConfig) obj;
            // A null item leaves name, description and image as they were; only the selection
            // styling below still runs.
            if (data != null) {
                setText(incenseNameView, data.getName(), "");
                setText(incenseDescView, data.getDesc(), "");

                ImageUtilsKt.loadUrlImage(incenseImageView, data.getImg());
            }

            // Both branches set the visibility and the background, because a recycled holder
            // otherwise keeps the previous row's look. Example: with selectedIndex 2, row 2 shows
            // the check and the checked background, while rows 0, 1 and 3 hide the check.
            if (selectedPosition == itemPosition) {
                checkedImageView.setVisibility(View.VISIBLE);
                rootLayout.setBackgroundResource(R.drawable.pray_shape_bg_incense_checked);
            } else {
                checkedImageView.setVisibility(View.GONE);
                rootLayout.setBackgroundResource(R.drawable.pray_shape_bg_incense);
            }
        }
    }
}
