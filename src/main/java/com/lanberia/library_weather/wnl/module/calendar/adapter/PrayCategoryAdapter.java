/*
 * Shows prayer-category rows, each with an image, a title and a subtitle, and routes a tap to a
 * page chosen by the category's type and state. bindData casts each item to
 * CalendarTabBean.DTOCategory and passes it to bindCategory for display. onItemClick reads the
 * same item's type, status, code and wish info and builds an ARouter path from them. There is one
 * row layout, since onCreateViewHolder ignores viewType.
 */
package com.lanberia.library_weather.wnl.module.calendar.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter;
import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.module.calendar.bean.CalendarTabBean;

import app.info.ImageUtilsKt;

/**
 * 祈福模块的分类item展示控件
 *
 */
public class PrayCategoryAdapter extends BaseRecyclerAdapter {

    @NonNull
    public PrayCategoryViewHolder createViewHolder(@NonNull ViewGroup parent) {
        // 需要一个RecycleView的跟布局和一个item的xml作为和view相关的构造函数
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_calendar_category_item, parent, false);
        return new PrayCategoryViewHolder(view);
    }

    /**
     * viewType is not consulted, so every category row is built from the same layout.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    public static class PrayCategoryViewHolder extends BaseViewHolder {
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
        public void bindData(Object data, int absoluteAdapterPosition) {
            // The cast requires each list item to be a DTOCategory or null; bindCategory handles
            // the null case.
            CalendarTabBean.DTOCategory category = (CalendarTabBean.DTOCategory) data;
            bindCategory(category);
        }

        @Override
        public void onItemClick(Object data, int absoluteAdapterPosition) {
            CalendarTabBean.DTOCategory item = (CalendarTabBean.DTOCategory) data;
            if (item != null) {
                // 跳转对应小模块
                if (TextUtils.equals("god", item.getGodLightType())) {
                    if (item.getGodStatus() == 2) {
                        ARouter.getInstance().build("/pray/godInVite").withString("god_code", item.getGodLightCode()).navigation();
                    } else if (item.getGodStatus() == 1) {
                        ARouter.getInstance().build("/pray/godWish").withString("god_code", item.getGodLightCode()).navigation();
                    } else {
                        ARouter.getInstance().build("/pray/godDetail").withString("god_code", item.getGodLightCode()).navigation();
                    }
                } else if (TextUtils.equals("light", item.getGodLightType())) {
                    // A "light" item that already has wish info opens the detail page keyed by its
                    // integer wish id; without wish info, the wish page opens with the light code
                    // instead.
                    if (item.getWishInfo() != null) {
                        CalendarTabBean.DTOWishInfo wishInfo = item.getWishInfo();
                        ARouter.getInstance().build("/pray/lightDetail").withInt("wish_id", wishInfo.getWishId()).navigation();
                    } else {
                        ARouter.getInstance().build("/pray/lightWish").withString("light_code", item.getGodLightCode()).navigation();
                    }
                }
            }
        }

        public void bindCategory(CalendarTabBean.DTOCategory data) {
            // A null item returns before any view is touched, so the row keeps whatever it last
            // displayed.
            if (data == null) {
                return;
            }
            // The icon comes from the category's image URL; the title and subtitle use the label
            // and description, with an empty string as the fallback passed to setText.
            ImageUtilsKt.loadUrlImage(iconView, data.getImageUrl());
            setText(titleView, data.getLabel(), "");
            setText(subTitleView, data.getDescription(), "");

        }
    }
}
