/*
 * Shows pray modules as tiles of icon and title on one of four rotating backgrounds. A tap
 * switches the app to the pray tab and remembers the tapped module's tag. The tag goes into the
 * static selectedTag field, which every instance shares and which is not tied to any holder's
 * lifetime.
 */
package com.lanberia.wnl.module.calendar.adapter;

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

import lib.app.main.tab.BackNavigator;
import lib.sdk.base.util.ImageLoader;

public class PrayModuleAdapter extends BaseAdapter<CalendarTabBean.DTOModule, PrayModuleAdapter.PrayModuleViewHolder> {

    @NonNull
    @Override
    public PrayModuleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_calendar_module_item,
                parent, false);
        return new PrayModuleViewHolder(view);
    }

    public static class PrayModuleViewHolder extends BaseViewHolder<CalendarTabBean.DTOModule> {
        public ImageView iconView;
        public TextView titleView;

        public PrayModuleViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.img_icon);
            titleView = itemView.findViewById(R.id.tv_title);
        }

        @Override
        public void bindData(CalendarTabBean.DTOModule data, int position) {
            if (data == null) {
                return;
            }
            ImageLoader.loadUrl(iconView, data.getImageUrl());
            setText(titleView, data.getTitle());

            // 做了 4 套背景
            int index = position % 4;
            // The position picks the background: position 6 gives 6 % 4 = 2, the third shape, and
            // positions 0, 4 and 8 share the first. The background is set on every bind, so a
            // recycled tile does not keep another position's look.
            if (index == 0) {
                itemView.setBackgroundResource(R.drawable.shape_calendar_pray_module_1);
            } else if (index == 1) {
                itemView.setBackgroundResource(R.drawable.shape_calendar_pray_module_2);
            } else if (index == 2) {
                itemView.setBackgroundResource(R.drawable.shape_calendar_pray_module_3);
            } else if (index == 3) {
                itemView.setBackgroundResource(R.drawable.shape_calendar_pray_module_4);
            }
        }

        @Override
        public void onItemClick(CalendarTabBean.DTOModule module, int position) {
            super.onItemClick(module, position);

            if (module == null) {
                return;
            }

            // The tab switch is requested before selectedTag is updated. A null module returns
            // earlier and leaves the previous tag in place.
            BackNavigator.getInstance().getTabSwitcher().switchTab("tab_pray");
            selectedTag = module.getTag();
        }
    }

    /**
     * Null until a module is clicked. Each click on a non-null module overwrites it, even when
     * that module's tag is null.
     */
    public static String selectedTag = null;
}
