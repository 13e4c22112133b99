/*
 * Shows a day's festivals as a vertical list nested inside one calendar-tab row. The inner
 * RecyclerView, its LinearLayoutManager and its adapter are set up once in the constructor. Each
 * bind then only swaps the adapter's items for the row item's festival list.
 */
package com.lanberia.wnl.module.calendar.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.wnl.R;
import com.lanberia.wnl.module.calendar.adapter.CalendarFestivalListAdapter;
import com.lanberia.wnl.module.calendar.adapter.CalendarTabAdapter;
import com.lanberia.wnl.module.calendar.bean.CalendarTabBean;

import lib.app.calendar.feature.home.tab.model.CalendarTabItem;

import java.util.List;

public class CalendarFestivalViewHolder extends CalendarTabAdapter.BaseCalendarViewHolder {
    public RecyclerView festivalRecycler;
    public CalendarFestivalListAdapter festivalAdapter;

    public CalendarFestivalViewHolder(@NonNull View itemView) {
        super(itemView);
        festivalRecycler = itemView.findViewById(R.id.recycler_calendar_festival);
        festivalRecycler.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        festivalAdapter = new CalendarFestivalListAdapter();
        festivalRecycler.setAdapter(festivalAdapter);
    }

    @Override
    public void bindData(CalendarTabItem itemData, int position) {
        // A null row item skips the swap, so the nested list keeps the festivals it bound before.
        // A null or empty festival list is passed to replaceItems as it is.
        if (itemData != null) {
            List<CalendarTabBean.CalendarFestivalBean> festivalList = itemData.getFestivalList();
            if (festivalAdapter != null) {
                festivalAdapter.replaceItems(festivalList);
            }
        }
    }
}
