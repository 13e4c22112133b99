/*
 * Lists offering entries for the deity detail page, each with an icon, a title and a description
 * taken from the entry. The list is display-only, with no selection state or click handling. The
 * holder finds its three views once in its constructor, and bindData fills them.
 */
package com.lanberia.wnl.module.pray.god.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanberia.wnl.R;
import com.lanberia.wnl.module.pray.god.dto.DTOGodWishInfoData;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

import common.base.lib.image.ImageLoader;

/**
 * 神灵详情页供奉清单适配器
 */
public class PrayGodTributeAdapter extends BaseAdapter<DTOGodWishInfoData.DTOPayTributeList, PrayGodTributeAdapter.PrayGodTributeViewHolder> {

    @NonNull
    @Override
    public PrayGodTributeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pray_view_holder_god_tribute, parent, false);
        return new PrayGodTributeViewHolder(itemView);
    }

    /**
     * 神灵详情页供奉清单ViewHolder
     */
    public static class PrayGodTributeViewHolder extends BaseViewHolder<DTOGodWishInfoData.DTOPayTributeList> {

        // 供奉图标
        public ImageView iconImg;
        // 供奉名称
        public TextView nameText;
        // 供奉描述
        public TextView descText;

        public PrayGodTributeViewHolder(@NonNull View itemView) {
            super(itemView);

            iconImg = itemView.findViewById(R.id.img_tribute_icon);
            nameText = itemView.findViewById(R.id.tv_tribute_name);
            descText = itemView.findViewById(R.id.tv_tribute_desc);
        }

        @Override
        public void bindData(DTOGodWishInfoData.DTOPayTributeList data, int position) {
            // A null entry returns early, so a recycled row keeps the icon and text from whatever
            // it showed before.
            if (data == null) {
                return;
            }
            // The icon, title and description are each refreshed on every bind, so a recycled row
            // shows only the current entry.
            ImageLoader.load(iconImg, data.getTributeIcon());
            setText(nameText, data.getTributeTitle());
            setText(descText, data.getTributeDesc());
        }
    }
}
