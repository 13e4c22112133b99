/*
 * Binds the month calendar row: the calendar widget, a list of the selected day's festivals,
 * to-dos and notes, and a solar-term banner. The selected day lives in a shared selection
 * singleton. Tapping a day writes it there and posts a CalendarEvent. The listener registered in
 * the constructor then reads it back to scroll the widget, reload the day's entries and refresh
 * the banner. bindData runs the same three steps for the current selection, then marks public
 * holidays and make-up workdays on the widget. The widget counts months from 1, while the
 * selection and java.util.Calendar count from 0, hence the plus or minus one wherever they meet.
 */
package com.lanberia.wnl.module.calendar.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.haibin.calendarview.CalendarView;
import com.lanberia.notepad.db.entity.FestivalEntity;
import com.lanberia.notepad.db.entity.NotepadEntity;
import com.lanberia.notepad.db.entity.ToDoListEntity;
import com.lanberia.wnl.R;
import com.lanberia.wnl.module.calendar.adapter.CalendarTabAdapter;
import com.lanberia.wnl.module.calendar.adapter.NotepadCalendarAdapter;
import com.lanberia.wnl.module.calendar.bean.HolidaysBean;

import core.almanac.calendar.date.CalendarDate;
import core.almanac.calendar.date.util.CalendarIconUtils;
import core.almanac.calendar.date.util.LunarDateUtils;
import core.almanac.calendar.date.util.SolarTermUtils;
import core.almanac.calendar.event.CalendarEvent;
import core.almanac.calendar.module.home.CalendarSelectionManager;
import core.almanac.calendar.module.home.holiday.HolidayManager;
import core.almanac.calendar.module.home.tab.model.CalendarTabItem;
import core.almanac.notepad.DataRepository;
import core.base.common.log.LogUtils;
import core.base.common.util.DateFormatUtils;
import core.base.common.util.EventBus;
import core.helper.data.util.ListUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarViewHolder extends CalendarTabAdapter.BaseCalendarViewHolder {

    public CalendarView calendarView;
    // 和 日历放在一起的 “日程list”
    public RecyclerView festivalRecycler;
    // 节气布局
    public RelativeLayout solarLayout;
    public TextView solarNameView;
    public TextView solarTimeView;
    public TextView solarDateView;

    // 适配器
    public NotepadCalendarAdapter noteAdapter;

    /**
     * 构造器
     *
     * @param itemView
     */
    public CalendarViewHolder(@NonNull View itemView) {
        super(itemView);
        calendarView = (CalendarView) itemView.findViewById(R.id.calendarView);
        festivalRecycler = (RecyclerView) itemView.findViewById(R.id.recycler_calendar_user_festival);
        // 节气
        solarLayout = (RelativeLayout) itemView.findViewById(R.id.rel_solar);
        solarNameView = (TextView) itemView.findViewById(R.id.tv_solar_name);
        solarTimeView = (TextView) itemView.findViewById(R.id.tv_solar_time);
        solarDateView = (TextView) itemView.findViewById(R.id.tv_solar_date);

        festivalRecycler.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        noteAdapter = new NotepadCalendarAdapter();
        festivalRecycler.setAdapter(noteAdapter);

        // 日期选择的回调
        EventBus.getInstance().register(this, CalendarEvent.class, calendarEvent -> {
            CalendarDate calendarDate = CalendarSelectionManager.getInstance().getSelectedDate();
            if (calendarDate == null) {
                return;
            }
            if (calendarEvent != null) {
                if (!calendarEvent.isSilent()) {
                    // 通知 日历选中事件
                    calendarView.scrollToCalendar(calendarDate.getYear(), calendarDate.getMonth() + 1, calendarDate.getDay(), false, false);
                }
            }
            // 载入本天事件
            loadDayEvents(calendarDate.getCalendar() != null ? calendarDate.getCalendar().getTimeInMillis() : 0);
            // 更新节气相关信息
            updateSolarInfo();
        });

        // 选择日期的回调
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                LogUtils.d("CalendarView", "onCalendarSelect");
                // 更新日历中心区域
                if (calendar != null) {
                    // 设置选择日期
                    CalendarDate selectionDate = new CalendarDate();
                    // The widget's month is 1-based, so subtracting 1 stores it zero-based;
                    // picking 5 March (month 3) stores month 2.
                    selectionDate.setDate(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
                    CalendarSelectionManager.getInstance().setSelectedDate(selectionDate);

                    // The tap itself only updates the shared selection; posting this event makes
                    // the listener registered above do the reload and banner update.
                    EventBus.getInstance().post(new CalendarEvent(1));
                }
            }

            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {
                LogUtils.d("CalendarView", "onCalendarOutOfRange");
            }
        });
    }

    /**
     * Builds a widget day marker from a java.util.Calendar, adding 1 to its zero-based month. It
     * sets the given scheme text and adds one extra Scheme carrying color as a string. Both
     * callers in bindData pass -1 and 0 and vary only the text.
     */
    public final com.haibin.calendarview.Calendar buildSchemeDay(Calendar calendar, int miss, String scheme, int color) {
        com.haibin.calendarview.Calendar dayDate = new com.haibin.calendarview.Calendar();
        dayDate.setYear(calendar.get(Calendar.YEAR));
        dayDate.setMonth(calendar.get(Calendar.MONTH) + 1);
        dayDate.setDay(calendar.get(Calendar.DAY_OF_MONTH));
        dayDate.setSchemeColor(miss);
        // 设置 标志文字
        dayDate.setScheme(scheme);
        com.haibin.calendarview.Calendar.Scheme schemeColor = new com.haibin.calendarview.Calendar.Scheme();
        schemeColor.a(String.valueOf(color));
        dayDate.addScheme(schemeColor);
        return dayDate;
    }

    /**
     * 加载本天事件
     *
     * @param timeInMillis 时间戳, {@link System#currentTimeMillis()}
     */
    public final void loadDayEvents(long timeInMillis) {
        // Merges three kinds of stored entries for one day into a single list for the adapter,
        // each tagged by type. Festivals come first as type 3, then to-dos as type 2, then notes
        // as type 1. A null or empty result from the repository adds nothing.
        List<Object> noteList = new ArrayList<>();

        List<FestivalEntity> festivalEntities = DataRepository.getInstance().getFestivals(timeInMillis);
        List<NotepadEntity> notepadEntities = DataRepository.getInstance().getNotepads(timeInMillis);
        List<ToDoListEntity> toDoListEntities = DataRepository.getInstance().getTodoList(timeInMillis);
        // 节日

        if (festivalEntities != null && !festivalEntities.isEmpty()) {
            for (FestivalEntity fe : festivalEntities) {
                NotepadCalendarAdapter.NoteItem calendarItem = new NotepadCalendarAdapter.NoteItem();
                calendarItem.setType(3);
                calendarItem.setFestival(fe);
                noteList.add(calendarItem);
            }
        }
        if (toDoListEntities != null && !toDoListEntities.isEmpty()) {
            for (ToDoListEntity todo : toDoListEntities) {
                NotepadCalendarAdapter.NoteItem calendarItem = new NotepadCalendarAdapter.NoteItem();
                calendarItem.setType(2);
                calendarItem.setTodo(todo);
                noteList.add(calendarItem);
            }
        }
        if (notepadEntities != null && !notepadEntities.isEmpty()) {
            for (NotepadEntity np : notepadEntities) {
                NotepadCalendarAdapter.NoteItem calendarItem = new NotepadCalendarAdapter.NoteItem();
                calendarItem.setType(1);
                calendarItem.setNotepad(np);
                noteList.add(calendarItem);
            }
        }

        // With no entries the list is hidden and the adapter is not updated, so it keeps the
        // previous day's items until a later non-empty day replaces them.
        if (noteList.size() > 0) {
            festivalRecycler.setVisibility(View.VISIBLE);
            noteAdapter.replaceItems(noteList);
        } else {
            // 隐藏
            festivalRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the banner from the selected date, using its solar term or, when the day has none, a
     * festival name from the same utility. The banner shows that name on an icon background, the
     * exact time of that term in the selected year, and its date, weekday and distance from today.
     * With no name the banner is hidden. A null selection changes neither visibility nor text.
     */
    public final void updateSolarInfo() {
        final CalendarDate selected = CalendarSelectionManager.getInstance().getSelectedDate();
        // Clicking the banner opens the solar-term list route with the selected year as the year
        // argument.
        solarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/wnl/solarList")
                        .withInt("year", selected.getYear())
                        .navigation();
            }
        });
        if (selected != null) {
            // 设置节气信息
            String solarTerm = SolarTermUtils.getSolarTerm(selected.getCalendar());
            String solarTimeFormat = "HH:mm:ss";
            String solarDateFormat = "MM月dd日";
            if (TextUtils.isEmpty(solarTerm)) {
                solarTerm = SolarTermUtils.getFestivalName(selected.getYear(), selected.getMonth() + 1, selected.getDay());
            }

            if (!TextUtils.isEmpty(solarTerm)) {
                solarLayout.setVisibility(View.VISIBLE);
                // 图标
                int iconRes = CalendarIconUtils.getIconRes(solarTerm);
                solarLayout.setBackgroundResource(iconRes);

                // 显示 立冬
                setText2(solarNameView, solarTerm);
                // The date is looked up by name within the selected year, so a fallback festival
                // name also goes through this lookup.
                Calendar solarTermDate = SolarTermUtils.getSolarTermDate(selected.getYear(), solarTerm);
                String solarTime = DateFormatUtils.format(solarTermDate.getTimeInMillis(), solarTimeFormat);
                // 显示 15:56:38
                setText2(solarTimeView, solarTime);
                StringBuilder sb = new StringBuilder();
                String solarDate = DateFormatUtils.format(solarTermDate.getTimeInMillis(), solarDateFormat);
                sb.append(solarDate);

                String week = LunarDateUtils.getWeekText(solarTermDate);
                sb.append("  ").append(week).append("  ");

                // 差值
                long diff = LunarDateUtils.daysBetween(System.currentTimeMillis(), solarTermDate.getTimeInMillis());
                // diff counts days from now to the term. 0 appends 今天, 1 to 999 appends the count,
                // so 3 gives 3天后. A past term (negative) or 1000 and more appends nothing, leaving
                // the date and weekday followed by two spaces.
                if (diff == 0) {
                    sb.append("今天");
                } else if (diff > 0 && diff < 1000) {
                    sb.append(diff).append("天后");
                }
                setText2(solarDateView, sb.toString());
            } else {
                solarLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 加载数据
     *
     * @param itemData Object
     * @param position int
     */
    @Override
    public void bindData(final CalendarTabItem itemData, int position) {
        // Repeats the event listener's three steps, so a rebound holder matches the current
        // selection without waiting for an event.
        final CalendarDate selected = CalendarSelectionManager.getInstance().getSelectedDate();

        if (selected != null) {
            // 通知 日历选中事件
            calendarView.scrollToCalendar(selected.getYear(), selected.getMonth() + 1, selected.getDay(), false, false);
            // 载入本天事件
            loadDayEvents(selected.getCalendar() != null ? selected.getCalendar().getTimeInMillis() : 0);
            // 更新节气相关信息
            updateSolarInfo();
        }

        calendarView.f();
        // 更新公休和补班
        HolidaysBean holidaysBean = HolidayManager.getInstance().getHolidays();
        if (holidaysBean != null) {
            List<HolidaysBean.Holidays> holidaysList = holidaysBean.getHolidays();
            if (!ListUtils.isEmpty(holidaysList)) {
                // 设置到日历上
                Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();

                for (HolidaysBean.Holidays holidays : holidaysList) {
                    try {
                        // Dates must be in yyyy-MM-dd form. An entry that fails to parse is
                        // printed and skipped without stopping the loop.
                        Date date = new SimpleDateFormat("yyyy-MM-dd").parse(holidays.getDate());

                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        // Status 1 marks a day off (休) and status 2 a make-up workday (班); any
                        // other status adds no marker.
                        if (holidays.getStatus() == 1) {
                            // "休" 假
                            String scheme = "休";
                            com.haibin.calendarview.Calendar dayDate = buildSchemeDay(calendar, -1, scheme, 0);
                            map.put(dayDate.toString(), dayDate);
                        } else if (holidays.getStatus() == 2) {
                            // "班" 工作
                            String scheme = "班";
                            com.haibin.calendarview.Calendar dayDate = buildSchemeDay(calendar, -1, scheme, 0);
                            map.put(dayDate.toString(), dayDate);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                calendarView.setSchemeDate(map);
            }
        }
    }
}
