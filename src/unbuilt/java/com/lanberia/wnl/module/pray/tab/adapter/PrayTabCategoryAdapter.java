/*
 * Shows the category section's entries as rows of icon, button text, title and description, and
 * routes a tap by the entry's type string. PrayTabCategoryViewHolder creates one instance and
 * refills it with replaceItems on each bind.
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

public class PrayTabCategoryAdapter extends BaseAdapter<DTOPrayTab.DTOCategoryItem, PrayTabCategoryAdapter.PrayTabCategoryViewHolder> {

    @NonNull
    @Override
    public PrayTabCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pray_view_holder_pray_tab_category_item, parent, false);
        return new PrayTabCategoryViewHolder(view);
    }

    public static class PrayTabCategoryViewHolder extends BaseViewHolder<DTOPrayTab.DTOCategoryItem> {

        public ImageView icon;//图片
        public TextView button;//按钮
        public TextView title;//标题
        public TextView description;//描述

        public PrayTabCategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.img_icon);
            button = itemView.findViewById(R.id.tv_button);
            title = itemView.findViewById(R.id.tv_title);
            description = itemView.findViewById(R.id.tv_description);
        }

        @Override
        public void bind(DTOPrayTab.DTOCategoryItem data, int position) {
            // A null entry leaves the recycled row showing whatever it was last bound to.
            if (data == null) {
                return;
            }
            ImageLoader.load(icon, data.getImageUrl());
            setText(button, data.getButtonText());
            setText(title, data.getTitle());
            setText(description, data.getDescription());
        }

        @Override
        public void onItemClick(DTOPrayTab.DTOCategoryItem data, int position) {
            // The base click handling runs first, then the route is picked; a null entry only gets
            // the base handling.
            super.onItemClick(data, position);
            if (data != null) {
                // TextUtils.equals is null-safe, so a missing type, or any value other than these
                // three, opens nothing.
                if (TextUtils.equals("god", data.getType())) {
                    // Opens the invite screen with no extra, unlike the module grid, which passes
                    // a god_code.
                    ARouter.getInstance().build("/pray/godInVite").navigation();
                } else if (TextUtils.equals("light", data.getType())) {
                    ARouter.getInstance().build("/pray/lightList").navigation();
                } else if (TextUtils.equals("h5", data.getType())) {
                    // The entry's h5 URL is passed under the key "url" for the route's page to
                    // load.
                    ARouter.getInstance().build("/base/h5").withString("url", data.getH5Url()).navigation();
                }
            }
        }
    }
}
