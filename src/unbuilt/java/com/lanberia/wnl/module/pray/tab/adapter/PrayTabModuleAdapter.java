/*
 * Backs the two-column grid inside a module row. Each DTOModuleChild becomes a cell with image,
 * label and description, and a tap opens a screen chosen from its type and code.
 * PrayTabModuleViewHolder owns the instance and swaps its list on each bind.
 */
package com.lanberia.wnl.module.pray.tab.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanberia.wnl.R;
import com.lanberia.wnl.module.pray.tab.dto.DTOPrayTab;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

import app.common.base.image.ImageLoader;

public class PrayTabModuleAdapter extends BaseAdapter<DTOPrayTab.DTOModuleChild, PrayTabModuleAdapter.PrayTabModuleItemViewHolder> {

    @NonNull
    @Override
    public PrayTabModuleItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every cell uses the same layout; viewType is not consulted.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pray_view_holder_pray_tab_module_item, parent, false);
        return new PrayTabModuleItemViewHolder(view);
    }

    public static class PrayTabModuleItemViewHolder extends BaseViewHolder<DTOPrayTab.DTOModuleChild> {

        public ImageView icon;//图片
        public TextView title;//标题
        public TextView description;//描述

        public PrayTabModuleItemViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.img_icon);
            title = itemView.findViewById(R.id.tv_title);
            description = itemView.findViewById(R.id.tv_description);
        }

        @Override
        public void bind(DTOPrayTab.DTOModuleChild data, int position) {
            ImageLoader.load(icon, data.getImageUrl());
            // The title shows the child's label field, not a title field.
            setText(title, data.getLabel());
            setText(description, data.getDescription());
        }

        @Override
        public void onItemClick(DTOPrayTab.DTOModuleChild data, int position) {
            super.onItemClick(data, position);
            if (data != null) {
                // Types are compared with the null-safe TextUtils.equals; a type other than these
                // three does nothing on tap.
                if (TextUtils.equals("god", data.getType())) {
                    // isPlease chooses between two routes that both receive the same code under
                    // god_code: the invite screen when true, the detail screen otherwise.
                    if (data.isPlease()) {
                        ARouter.getInstance().build("/pray/godInVite").withString("god_code", data.getGodLightCode()).navigation();
                    } else {
                        ARouter.getInstance().build("/pray/godDetail").withString("god_code", data.getGodLightCode()).navigation();
                    }
                } else if (TextUtils.equals("light", data.getType())) {
                    // Light entries reuse getGodLightCode but send it under the key light_code.
                    ARouter.getInstance().build("/pray/lightWish").withString("light_code", data.getGodLightCode()).navigation();
                } else if (TextUtils.equals("h5", data.getType())) {
                    // Uses the same h5 route and "url" key as the category list.
                    ARouter.getInstance().build("/base/h5").withString("url", data.getH5Url()).navigation();
                }
            }
        }
    }
}
