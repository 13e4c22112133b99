/*
 * Lists solar terms by name. Each row shows an icon looked up from the name, the name itself, and
 * the term's moment formatted down to the second. The calendar type given to the adapter is copied
 * into each holder when the holder is created. It is then passed with the name to SolarTermUtils
 * to get that moment.
 */
package com.lanberia.wnl.module.calendar.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanberia.wnl.R;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

import lib.app.calendar.data.util.CalendarIconUtils;
import lib.app.calendar.data.util.SolarTermUtils;
import lib.sdk.base.util.DateFormatUtils;
import lib.sdk.base.util.ImageLoader;

public class SolarListAdapter extends BaseAdapter<String, SolarListAdapter.SolarListViewHolder> {
    /**
     * Read only in onCreateViewHolder. Changing it later affects only holders created afterwards,
     * since existing holders keep their own int copy.
     */
    public int calendarType;

    public SolarListAdapter(int calendarType) {
        this.calendarType = calendarType;
    }

    @NonNull
    @Override
    public SolarListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_solar_list, parent,
                false);
        return new SolarListViewHolder(view, calendarType);
    }

    public static class SolarListViewHolder extends BaseViewHolder<String> {
        public int calendarType;

        public ImageView iconView;
        public TextView titleView;
        public TextView dateView;

        public SolarListViewHolder(@NonNull View itemView, int calendarType) {
            super(itemView);
            this.calendarType = calendarType;

            iconView = itemView.findViewById(R.id.img_solar_icon);
            titleView = itemView.findViewById(R.id.tv_solar_name);
            dateView = itemView.findViewById(R.id.tv_solar_date);
        }

        @Override
        public void bindData(String data, int position) {
            ImageLoader.loadResource(iconView, CalendarIconUtils.getIconRes(data));
            setText(titleView, data);

            // The term's Calendar is reduced to epoch milliseconds before formatting. It uses this
            // holder's copied calendar type, not the adapter's current value.
            String dateTime = DateFormatUtils.format(SolarTermUtils.getSolarTermCalendar(calendarType,
                    data).getTimeInMillis(), "yyyy-MM-dd HH:mm:ss");
            setText(dateView, dateTime);
        }
    }
}
