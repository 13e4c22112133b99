/*
 * Shows pray categories as rows of icon, title and subtitle, and turns a tap into a route chosen
 * by the item's type string. The adapter only inflates the row layout. Each holder looks up its
 * three views once in its constructor, then binds and handles clicks for whatever item the base
 * adapter hands it.
 */
package com.lanberia.wnl.module.calendar.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanberia.wnl.R;
import com.lanberia.wnl.module.calendar.bean.CalendarTabBean;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

import com.alibaba.android.arouter.launcher.ARouter;
import lib.sdk.base.util.ImageLoader;

/**
 * Every row uses the same layout, whatever viewType is passed in.
 */
public class PrayCategoryAdapter extends BaseAdapter<CalendarTabBean.DTOCategoryItem, PrayCategoryAdapter.PrayCategoryViewHolder> {
    @NonNull
    @Override
    public PrayCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_calendar_category_item,
                parent, false);
        return new PrayCategoryViewHolder(view);
    }

    public static class PrayCategoryViewHolder extends BaseViewHolder<CalendarTabBean.DTOCategoryItem> {
        public ImageView iconView;
        public TextView titleView;
        public TextView subTitleView;

        public PrayCategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.img_icon);
            titleView = itemView.findViewById(R.id.tv_title);
            subTitleView = itemView.findViewById(R.id.tv_sub_title);
        }

        @Override
        public void bindData(CalendarTabBean.DTOCategoryItem data, int position) {
            // A null item leaves the recycled row showing whatever it bound before.
            if (data == null) {
                return;
            }
            ImageLoader.loadUrl(iconView, data.getImageUrl());
            setText(titleView, data.getTitle());
            setText(subTitleView, data.getDescription());
        }

        @Override
        public void onItemClick(CalendarTabBean.DTOCategoryItem item, int position) {
            super.onItemClick(item, position);

            // super runs before this null check, so the base click handling happens even for a
            // null item.
            if (item == null) {
                return;
            }

            // TextUtils.equals is null-safe, so a missing type falls through. Types other than
            // god, light and h5 do nothing. The h5 branch passes the item's H5 URL as the url
            // extra of the shared web page route.
            if (TextUtils.equals("god", item.getType())) {
                ARouter.getInstance().build("/pray/godInVite").navigation();
            } else if (TextUtils.equals("light", item.getType())) {
                ARouter.getInstance().build("/pray/lightList").navigation();
            } else if (TextUtils.equals("h5", item.getType())) {
                ARouter.getInstance().build("/base/h5").withString("url", item.getH5Url()).navigation();
            }
        }
    }
}
