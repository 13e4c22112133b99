/*
 * Shows prayer modules as tiles with an icon and a title, tints each tile by its position, and
 * routes a tap by the module's type and state. bindData casts each item to
 * CalendarTabBean.DTOModule, fills the icon and title, then picks one of four background shapes
 * from the position. onItemClick reads the same item's type, status, code and wish info and opens
 * an ARouter path. The tap routing uses the same paths and extras as the category list in this
 * package.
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
 * 祈福模块的moduleitem展示控件
 *
 */
public class PrayModuleAdapter extends BaseRecyclerAdapter {

    public static String moduleKey;

    @NonNull
    public PrayModuleViewHolder createViewHolder(@NonNull ViewGroup parent) {
        // 需要一个RecycleView的跟布局和一个item的xml作为和view相关的构造函数
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_calendar_module_item, parent, false);
        return new PrayModuleViewHolder(view);
    }

    /**
     * viewType is ignored, so every tile is built from the same module layout.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    public static class PrayModuleViewHolder extends BaseViewHolder {

        public ImageView iconView;
        public TextView titleView;

        public PrayModuleViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.img_icon);
            titleView = itemView.findViewById(R.id.tv_title);
        }

        @Override
        public void bindData(Object data, int position) {
            CalendarTabBean.DTOModule dtoModule = (CalendarTabBean.DTOModule) data;
            // For a null item nothing is set, including the background, so a recycled tile keeps
            // its previous icon, title and shape.
            if (dtoModule != null) {
                ImageUtilsKt.loadUrlImage(iconView, dtoModule.getImageUrl());
                setText(titleView, dtoModule.getTitle(), "");
                // Backgrounds repeat every four positions: position 0 uses shape 1, position 5
                // gives 5 % 4 = 1 and uses shape 2, and position 7 gives 3 and uses shape 4.
                switch (position % 4) {
                    case 0:
                        itemView.setBackgroundResource(R.drawable.shape_calendar_pray_module_1);
                        break;
                    case 1:
                        itemView.setBackgroundResource(R.drawable.shape_calendar_pray_module_2);
                        break;
                    case 2:
                        itemView.setBackgroundResource(R.drawable.shape_calendar_pray_module_3);
                        break;
                    case 3:
                        itemView.setBackgroundResource(R.drawable.shape_calendar_pray_module_4);
                        break;
                }

            }
        }

        @Override
        public void onItemClick(Object data, int position) {
            // The cast requires each item to be a DTOModule or null; a null item is ignored on
            // tap.
            CalendarTabBean.DTOModule item = (CalendarTabBean.DTOModule) data;
            if (item != null) {
                // 跳转对应小模块
                if(TextUtils.equals("god",item.getGodLightType())){
                    if (item.getGodStatus() == 2){
                        ARouter.getInstance().build("/pray/godInVite").withString("god_code",item.getGodLightCode()).navigation();
                    }else if(item.getGodStatus() == 1){
                        ARouter.getInstance().build("/pray/godWish").withString("god_code",item.getGodLightCode()).navigation();
                    }else{
                        ARouter.getInstance().build("/pray/godDetail").withString("god_code",item.getGodLightCode()).navigation();
                    }
                } else if(TextUtils.equals("light",item.getGodLightType())){
                    // An existing wish goes to the detail page by its integer wish_id; otherwise
                    // the wish page opens with light_code taken from the module's code.
                    if ( item.getWishInfo() != null) {
                        CalendarTabBean.DTOWishInfo wishInfo = item.getWishInfo();
                        ARouter.getInstance().build("/pray/lightDetail").withInt("wish_id",wishInfo.getWishId()).navigation();
                    }else {
                        ARouter.getInstance().build("/pray/lightWish").withString("light_code",item.getGodLightCode()).navigation();
                    }
                }
            }
        }
    }


}
