/*
 * Drives the calendar page's mixed list. Each CalendarTabItem declares its own view type, and
 * onCreateViewHolder maps that code to a layout and a BaseCalendarViewHolder subclass. Because all
 * holders share that base type, the adapter binds them all the same way through the base class.
 * The provider stored by setFestivalClickListener goes only to the news holder, when that holder
 * is created. Unknown type codes fall back to an empty layout whose holder binds nothing, so a new
 * code shows a blank row until it is mapped here.
 */
package com.lanberia.wnl.module.calendar.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanberia.wnl.R;
import com.lanberia.wnl.module.calendar.adapter.viewholder.CalendarAdViewHolder;
import com.lanberia.wnl.module.calendar.adapter.viewholder.CalendarConstellationViewHolder;
import com.lanberia.wnl.module.calendar.adapter.viewholder.CalendarFestivalViewHolder;
import com.lanberia.wnl.module.calendar.adapter.viewholder.CalendarLunarAdViewHolder;
import com.lanberia.wnl.module.calendar.adapter.viewholder.CalendarLunarViewHolder;
import com.lanberia.wnl.module.calendar.adapter.viewholder.CalendarPrayViewHolder;
import com.lanberia.wnl.module.calendar.adapter.viewholder.CalendarToolsAdViewHolder;
import com.lanberia.wnl.module.calendar.adapter.viewholder.CalendarViewHolder;
import com.lanberia.wnl.module.calendar.adapter.viewholder.NewsViewHolder;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

import shared.feature.calendar.ui.home.tab.bean.CalendarTabItem;

/**
 * 日历页功能列表适配器
 */
public class CalendarTabAdapter extends BaseAdapter<CalendarTabItem, CalendarTabAdapter.BaseCalendarViewHolder> {

    /**
     * Despite its name, this field is only handed to NewsViewHolder.
     */
    public NewsViewHolder.FragmentManagerProvider festivalClickListener;

    public void setFestivalClickListener(NewsViewHolder.FragmentManagerProvider festivalClickListener) {
        this.festivalClickListener = festivalClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // When items is present the type comes from the item itself; when items is null the base
        // class value is used.
        if(items != null) {
            return items.get(position).getViewType();
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseCalendarViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @NonNull
    @Override
    public BaseCalendarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseCalendarViewHolder viewHolder;
        // Codes map one to one to holder classes, and 2000 and 2001 share the view_holder_ad
        // layout but use different holders. Any code not listed here, including the base class
        // default, lands in DefaultViewHolder.
        if (1000 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_calendar, parent, false);
            viewHolder = new CalendarViewHolder(view);
        } else if (1001 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_calendar_lunar, parent, false);
            viewHolder = new CalendarLunarViewHolder(view);
        } else if (2000 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_ad, parent, false);
            viewHolder = new CalendarLunarAdViewHolder(view);
        } else if (2001 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_ad, parent, false);
            viewHolder = new CalendarAdViewHolder(view);
        } else if (1002 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_calendar_constellation, parent, false);
            viewHolder = new CalendarConstellationViewHolder(view);
        } else if (1005 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_news_list, parent, false);
            NewsViewHolder newsViewHolder = new NewsViewHolder(view);
            // The provider is read only when a news holder is created. Set it before the list is
            // first laid out, because holders made earlier keep whatever value they got, possibly
            // null.
            newsViewHolder.setFragmentManagerProvider(festivalClickListener);
            viewHolder = newsViewHolder;
        } else if (1006 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_calendar_festival, parent, false);
            viewHolder = new CalendarFestivalViewHolder(view);
        } else if (1007 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_calendar_tools_ad, parent, false);
            viewHolder = new CalendarToolsAdViewHolder(view);
        } else if (1008 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_calendar_pray, parent, false);
            viewHolder = new CalendarPrayViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_calendar_empty, parent, false);
            viewHolder = new DefaultViewHolder(view);
        }
        return viewHolder;
    }

    /**
     * A common base so one adapter can hold every holder kind; it adds nothing over
     * BaseViewHolder.
     */
    public static abstract class BaseCalendarViewHolder extends BaseViewHolder<CalendarTabItem> {

        public BaseCalendarViewHolder(@NonNull View view) {
            super(view);
        }
    }

    /**
     * Placeholder for unknown view types. Its bindData is empty, so the row shows only the empty
     * layout.
     */
    public static class DefaultViewHolder extends BaseCalendarViewHolder {

        public DefaultViewHolder(@NonNull View view) {
            super(view);
        }

        @Override
        public void bindData(CalendarTabItem dataItem, int position) {

        }
    }
}
