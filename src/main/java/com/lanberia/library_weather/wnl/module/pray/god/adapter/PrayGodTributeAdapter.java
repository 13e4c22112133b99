/*
 * Shows a list of tribute entries. Each adapter item is cast to
 * DTOGodWishInfoData.DTOPayTributeList, and bindTribute puts its icon, title and description into
 * one row inflated from a single layout. Unlike the incense list, there is no selection state, and
 * viewType is ignored.
 */
package com.lanberia.library_weather.wnl.module.pray.god.adapter;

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
import com.lanberia.library_weather.wnl.module.pray.god.dto.DTOGodWishInfoData;

import app.info.ImageUtilsKt;

public class PrayGodTributeAdapter extends BaseRecyclerAdapter {

    @NonNull
    public PrayGodTributeViewHolder createViewHolder(@NonNull ViewGroup parentView) {
        View itemView = LayoutInflater.from(parentView.getContext())
                .inflate(R.layout.pray_view_holder_god_tribute, parentView, false);
        return new PrayGodTributeViewHolder(itemView);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    public static class PrayGodTributeViewHolder extends BaseViewHolder {
        public ImageView tributeIconView;
        public TextView tributeNameView;
        public TextView tributeDescView;

        public PrayGodTributeViewHolder(@NonNull View itemView) {
            super(itemView);
            tributeIconView = itemView.findViewById(R.id.img_tribute_icon);
            tributeNameView = itemView.findViewById(R.id.tv_tribute_name);
            tributeDescView = itemView.findViewById(R.id.tv_tribute_desc);
        }

        @Override
        public void bindData(Object obj, int itemPosition) {
            // A non-null item of another type throws ClassCastException here; a null item passes
            // straight to bindTribute.
            DTOGodWishInfoData.DTOPayTributeList dtoPayTributeList = (DTOGodWishInfoData.DTOPayTributeList) obj;
            bindTribute(dtoPayTributeList);
        }

        public void bindTribute(DTOGodWishInfoData.DTOPayTributeList dtoPayTributeList) {
            // Null returns before any view is touched, so the icon and texts keep whatever the
            // previous bind set.
            if (dtoPayTributeList == null) {
                return;
            }
            // The icon loads first, then the title and description, each into a view found once in
            // the constructor.
            ImageUtilsKt.loadUrlImage(tributeIconView, dtoPayTributeList.getTributeIcon());
            setText(tributeNameView, dtoPayTributeList.getTributeTitle(), "");
            setText(tributeDescView, dtoPayTributeList.getTributeDesc(), "");
        }
    }
}
