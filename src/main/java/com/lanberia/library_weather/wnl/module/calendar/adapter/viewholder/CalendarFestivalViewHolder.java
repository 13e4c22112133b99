/*
 * Lists the day's festivals in a vertical RecyclerView nested inside a calendar tab row, with a
 * "more" text that gets a CalendarFestivalClickListener. The constructor creates the inner adapter
 * once, and each bind hands it the model's festival list.
 */
package com.lanberia.library_weather.wnl.module.calendar.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.module.calendar.adapter.CalendarFestivalListAdapter;
import com.lanberia.library_weather.wnl.module.calendar.adapter.CalendarTabAdapter;
import com.lanberia.library_weather.wnl.module.calendar.bean.CalendarTabBean;

import app.calendar.history.viewholder.CalendarFestivalClickListener;
import calendar.model.CalendarTabModel;

import java.util.List;

public class CalendarFestivalViewHolder extends CalendarTabAdapter.BaseCalendarViewHolder {
    public RecyclerView festivalList;
    public CalendarFestivalListAdapter adapter;
    public TextView moreView;

    public CalendarFestivalViewHolder(@NonNull View view) {
        super(view);
        festivalList = view.findViewById(R.id.recycler_calendar_festival);
        moreView = view.findViewById(R.id.tv_more);

        festivalList.setLayoutManager(new LinearLayoutManager(view.getContext()));
        adapter = new CalendarFestivalListAdapter();
        festivalList.setAdapter(adapter);
        // Turning off focus keeps the nested list from taking focus inside the outer list.
        festivalList.setFocusable(false);
        festivalList.setFocusableInTouchMode(false);
    }

    @Override
    public void bindData(CalendarTabModel data, int position) {
        bindFestivals(data);
    }

    public void bindFestivals(CalendarTabModel data) {
        // A null model returns before the click listener is set, so any listener from an earlier
        // bind stays in place.
        if (data == null) {
            return;
        }

        List<CalendarTabBean.CalendarFestivalBean> lists = data.festivals;
        if (adapter != null) {
            // The list is passed on as given, including when it is null or empty.
            adapter.setData(lists);
        }

        moreView.setOnClickListener(new CalendarFestivalClickListener(this));
    }
}
