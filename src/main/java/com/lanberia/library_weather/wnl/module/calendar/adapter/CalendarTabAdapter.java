/*
 * Builds the calendar tab's mixed list of rows. getItemViewType reads each CalendarTabModel item's
 * viewType, and onCreateViewHolder maps that code to a factory that inflates the matching layout
 * and wraps it in its holder; unknown codes get an empty default holder. Both onBindViewHolder
 * overloads cast the holder to BaseCalendarViewHolder before delegating to the base adapter, so
 * every holder made here must extend it. The news holder receives newsListener when created, and
 * the history holder binds its views by hand, throwing if a required child is missing.
 */
package com.lanberia.library_weather.wnl.module.calendar.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter;
import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.databinding.ViewHolderCalendarHistoryBinding;
import com.lanberia.library_weather.wnl.module.calendar.adapter.viewholder.CalendarAdViewHolder;
import com.lanberia.library_weather.wnl.module.calendar.adapter.viewholder.CalendarConstellationViewHolder;
import com.lanberia.library_weather.wnl.module.calendar.adapter.viewholder.CalendarFestivalViewHolder;
import com.lanberia.library_weather.wnl.module.calendar.adapter.viewholder.CalendarHistoryViewHolder;
import com.lanberia.library_weather.wnl.module.calendar.adapter.viewholder.CalendarHourYiJiAdViewHolder;
import com.lanberia.library_weather.wnl.module.calendar.adapter.viewholder.CalendarHourYiJiViewHolder;
import com.lanberia.library_weather.wnl.module.calendar.adapter.viewholder.CalendarLunarAdViewHolder;
import com.lanberia.library_weather.wnl.module.calendar.adapter.viewholder.CalendarLunarViewHolder;
import com.lanberia.library_weather.wnl.module.calendar.adapter.viewholder.CalendarNotepadViewHolder;
import com.lanberia.library_weather.wnl.module.calendar.adapter.viewholder.CalendarPrayViewHolder;
import com.lanberia.library_weather.wnl.module.calendar.adapter.viewholder.CalendarToolsAdViewHolder;
import com.lanberia.library_weather.wnl.module.calendar.adapter.viewholder.CalendarToolsViewHolder;
import com.lanberia.library_weather.wnl.module.calendar.adapter.viewholder.CalendarViewHolder;
import com.lanberia.library_weather.wnl.module.calendar.adapter.viewholder.NewsViewHolder;

import ui.util.StringUtils;
import calendar.model.CalendarTabModel;

public class CalendarTabAdapter extends BaseRecyclerAdapter {

    /**
     * Copied into each NewsViewHolder at creation. Setting it later does not reach holders that
     * already exist, so set it before the list first lays out.
     */
    public NewsViewHolder.NewsListener newsListener;

    @Override
    public int getItemViewType(int position) {
        // Every item must be a CalendarTabModel or this cast throws. A null item falls back to the
        // base adapter's view type.
        CalendarTabModel tabModel = (CalendarTabModel) getItem(position);
        if (tabModel != null) {
            return tabModel.viewType;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // This cast throws ClassCastException for any holder that does not extend
        // BaseCalendarViewHolder.
        super.onBindViewHolder((BaseCalendarViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The RecyclerView-typed overload applies the same cast, so binding through either
        // signature behaves the same.
        super.onBindViewHolder((BaseCalendarViewHolder) holder, position);
    }

    @NonNull
    protected CalendarLunarAdViewHolder createLunarAdViewHolder(@NonNull ViewGroup parent) {
        // The lunar, calendar and hour ad factories all inflate view_holder_ad and differ only in
        // the holder class wrapped around it.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_ad, parent, false);
        return new CalendarLunarAdViewHolder(itemView);
    }

    @NonNull
    protected CalendarAdViewHolder createCalendarAdViewHolder(@NonNull ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_ad, parent, false);
        return new CalendarAdViewHolder(itemView);
    }

    @NonNull
    protected CalendarToolsAdViewHolder createToolsAdViewHolder(@NonNull ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_calendar_tools_ad, parent, false);
        return new CalendarToolsAdViewHolder(itemView);
    }

    /**
     * 时辰宜忌
     */
    @NonNull
    protected CalendarHourYiJiViewHolder createHourYiJiViewHolder(@NonNull ViewGroup parent) {
        View itemView = StringUtils.inflateLayout(parent, "parent").inflate(R.layout.view_holder_calendar_hour_yi_ji, parent, false);
        return new CalendarHourYiJiViewHolder(itemView);
    }

    /**
     * 时辰广告
     */
    @NonNull
    protected CalendarHourYiJiAdViewHolder createHourYiJiAdViewHolder(@NonNull ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_ad, parent, false);
        return new CalendarHourYiJiAdViewHolder(itemView);
    }

    /**
     * 小工具
     */
    @NonNull
    protected CalendarToolsViewHolder createToolsViewHolder(@NonNull ViewGroup parent) {
        View itemView = StringUtils.inflateLayout(parent, "parent").inflate(R.layout.view_holder_calendar_tools, parent, false);
        return new CalendarToolsViewHolder(itemView);
    }

    /**
     * 记事本
     */
    @NonNull
    protected CalendarNotepadViewHolder createNotepadViewHolder(@NonNull ViewGroup parent) {
        View itemView = StringUtils.inflateLayout(parent, "parent").inflate(R.layout.view_holder_calendar_notepad, parent, false);
        return new CalendarNotepadViewHolder(itemView);
    }

    @NonNull
    protected CalendarViewHolder createCalendarViewHolder(@NonNull ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_calendar, parent, false);
        return new CalendarViewHolder(itemView);
    }

    @NonNull
    protected CalendarLunarViewHolder createLunarViewHolder(@NonNull ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_calendar_lunar, parent, false);
        return new CalendarLunarViewHolder(itemView);
    }

    @NonNull
    protected CalendarConstellationViewHolder createCalendarConstellationViewHolder(@NonNull ViewGroup parent) {
        //星座
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_calendar_constellation, parent, false);
        return new CalendarConstellationViewHolder(itemView);
    }

    @NonNull
    protected NewsViewHolder createCalendarNewsViewHolder(@NonNull ViewGroup parent) {
        //资讯列表
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_news_list, parent, false);
        NewsViewHolder viewHolder = new NewsViewHolder(itemView);
        // The holder gets whatever listener is set at this moment, which may be null if none was
        // assigned yet.
        viewHolder.listener = this.newsListener;
        return viewHolder;
    }

    @NonNull
    protected CalendarFestivalViewHolder createFestivalViewHolder(@NonNull ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_calendar_festival, parent, false);
        return new CalendarFestivalViewHolder(itemView);
    }

    @NonNull
    protected CalendarPrayViewHolder createCalendarPrayViewHolder(@NonNull ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_calendar_pray, parent, false);
        return new CalendarPrayViewHolder(itemView);
    }

    /**
     * 历史上的今天
     */
    @NonNull
    protected CalendarHistoryViewHolder createHistoryViewHolder(@NonNull ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_calendar_history, parent, false);
        // 绑定布局中的必需控件，缺失时抛出异常
        int missingId = R.id.recycler_history;
        RecyclerView recyclerHistory = itemView.findViewById(missingId);
        if (recyclerHistory != null) {
            missingId = R.id.tv_history;
            TextView tvHistory = itemView.findViewById(missingId);
            if (tvHistory != null) {
                // This cast succeeds only if the layout's root view is a LinearLayout.
                ViewHolderCalendarHistoryBinding binding = new ViewHolderCalendarHistoryBinding((LinearLayout) itemView,
                        recyclerHistory, tvHistory);
                return new CalendarHistoryViewHolder(binding);
            }
        }
        // Throws instead of returning a holder with unbound views. The message includes the
        // resource name of the missing id.
        throw new NullPointerException("Missing required view with ID: "
                .concat(itemView.getResources().getResourceName(missingId)));
    }

    /**
     * 兜底布局
     */
    @NonNull
    protected DefaultViewHolder createCalendarDefaultViewHolder(@NonNull ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_calendar_empty, parent, false);
        return new DefaultViewHolder(itemView);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Codes 1000 to 1012 are content rows and 2000 to 2002 are ad rows. 1003, 1004 and any
        // code not listed get the empty default holder, so a new row type needs its own branch
        // here.
        if (1000 == viewType) {
            return createCalendarViewHolder(parent);
        } else if (1001 == viewType) {
            return createLunarViewHolder(parent);
        } else if (2000 == viewType) {
            return createLunarAdViewHolder(parent);
        } else if (2001 == viewType) {
            return createCalendarAdViewHolder(parent);
        } else if (1002 == viewType) {
            return createCalendarConstellationViewHolder(parent);
        } else if (1005 == viewType) {
            return createCalendarNewsViewHolder(parent);
        } else if (1006 == viewType) {
            return createFestivalViewHolder(parent);
        } else if (1007 == viewType) {
            return createToolsAdViewHolder(parent);
        } else if (1008 == viewType) {
            return createCalendarPrayViewHolder(parent);
        } else if (1009 == viewType) {
            return createHourYiJiViewHolder(parent);
        } else if (1011 == viewType) {
            return createToolsViewHolder(parent);
        } else if (1010 == viewType) {
            return createNotepadViewHolder(parent);
        } else if (2002 == viewType) {
            return createHourYiJiAdViewHolder(parent);
        } else if (1012 == viewType) {
            return createHistoryViewHolder(parent);
        } else { // 兜底布局
            return createCalendarDefaultViewHolder(parent);
        }
    }

    /**
     * Shows view_holder_calendar_empty exactly as inflated, because binding changes nothing.
     */
    public static class DefaultViewHolder extends BaseCalendarViewHolder {

        public DefaultViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(CalendarTabModel model, int position) {
            bindEmpty();
        }

        public void bindEmpty() {

        }
    }

    /**
     * Common base that fixes the bound item type to CalendarTabModel. The casts in both
     * onBindViewHolder overloads rely on every holder extending it.
     */
    public abstract static class BaseCalendarViewHolder extends BaseViewHolder<CalendarTabModel> {
        public BaseCalendarViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
