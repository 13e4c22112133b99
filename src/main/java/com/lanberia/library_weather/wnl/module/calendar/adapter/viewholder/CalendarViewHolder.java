/*
 * Drives the calendar tab row. It links a CalendarView to a shared selected date kept in
 * CalendarDateCache, shows the holiday or next solar term for that date in a clickable banner, and
 * marks rest and work days from holiday JSON held in MMKV. Selecting a day writes the date to the
 * cache and publishes a SingleFlag on RxBus; this holder's own RxBus handler then reads the cache
 * back and refreshes the banner, so every subscriber works from the same date. bind calls
 * refreshCalendar, which reapplies, in order, the week start, the selection, the shortcut row, the
 * today marker and the holiday schemes. Months are 0-based in CalendarDate and 1-based in
 * com.haibin.calendarview.Calendar.
 */
package com.lanberia.library_weather.wnl.module.calendar.adapter.viewholder;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.CalendarView;
import com.lanberia.library.ad.config.dto.DTOAdConfig;
import com.lanberia.library_base.web.WebpageActivity;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.module.calendar.FestivalActivity;
import com.lanberia.library_weather.wnl.module.calendar.adapter.CalendarTabAdapter;
import com.lanberia.library_weather.wnl.module.calendar.adapter.YijiShortcutAdapter;
import com.lanberia.library_weather.wnl.module.calendar.bean.HolidaysBean;
import com.tencent.mmkv.MMKV;

import ui.util.StringUtils;
import app.ad.config.AdConfigManager;
import d.w.e.rx.RxBus;
import app.info.JsonUtils;
import calendar.date.CalendarDate;
import app.almanac.lunar.HolidayLookup;
import app.almanac.lunar.LunarEvents;
import app.almanac.model.SingleFlag;
import calendar.CalendarDateCache;
import app.calendar.history.viewholder.CalendarYiJiShortcutCallback;
import calendar.model.CalendarTabModel;
import app.calendar.holiday.HolidayCache;

import io.reactivex.rxjava3.subjects.PublishSubject;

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
    public RelativeLayout solarLayout;
    public TextView solarNameView;
    public TextView solarTimeView;
    public TextView solarDateView;
    // 宜忌捷径
    public YijiShortcutAdapter yijiShortcutAdapter;
    public RelativeLayout yijiShortcutLayout;
    public RecyclerView yijiShortcutList;
    public ImageView yijiCloseButton;

    //======================= 属性 =======================
    public int solarYear;
    /**
     * Holiday or solar-term name last shown in the banner, set together with solarYear in
     * updateSolarInfo; the banner's click listener reads both fields at click time, so it always
     * opens the latest values rather than those captured when it was attached.
     */
    public String solarTerm;


    public CalendarViewHolder(@NonNull View itemView) {
        super(itemView);
        calendarView = itemView.findViewById(R.id.calendarView);
        solarLayout = itemView.findViewById(R.id.rel_solar);
        solarNameView = itemView.findViewById(R.id.tv_solar_name);
        solarTimeView = itemView.findViewById(R.id.tv_solar_time);
        solarDateView = itemView.findViewById(R.id.tv_solar_date);
        yijiShortcutLayout = itemView.findViewById(R.id.rel_yi_ji_shortcut);
        yijiShortcutList = itemView.findViewById(R.id.recycler_yi_ji_shortcut);
        yijiCloseButton = itemView.findViewById(R.id.img_yi_ji_shortcut_close);
        //======================= 宜忌捷径设置 =======================
        yijiShortcutAdapter = new YijiShortcutAdapter();
        // Horizontal, so the shortcut labels scroll as a single row inside the shortcut layout.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.itemView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        yijiShortcutList.setLayoutManager(layoutManager);
        yijiShortcutList.setAdapter(yijiShortcutAdapter);
        // The callback is handed this holder, so shortcut clicks can reach the holder's views and
        // fields.
        yijiShortcutAdapter.setOnItemClickListener(new CalendarYiJiShortcutCallback(this));

        // The shortcut row is seeded with a fixed list of nine activity labels; nothing in this
        // class changes that list afterwards.
        List<String> mockData = new ArrayList<>();
        mockData.add("嫁娶");
        mockData.add("入宅");
        mockData.add("安床");
        mockData.add("纳采");
        mockData.add("理发");
        mockData.add("开市");
        mockData.add("出行");
        mockData.add("动土");
        mockData.add("移徙");
        yijiShortcutAdapter.setData(mockData);

        // Any SingleFlag on the bus, including the one this holder's select listener publishes,
        // reloads the cached date. The calendarView call is skipped when the flag reports isOne(),
        // while the banner is refreshed either way. Nothing happens while the cache holds no date.
        RxBus.getInstance().register(this, SingleFlag.class, singleFlag -> {
            CalendarDate calendar = CalendarDateCache.getInstance().getCalendar();
            if (calendar != null) {
                if (singleFlag != null && !singleFlag.isOne()) {
                    // CalendarDate months are 0-based, so adding 1 gives the 1-based month; the
                    // argument pattern matches the call in refreshCalendar.
                    calendarView.scrollToCalendar(calendar.getYear(), calendar.getMonth() + 1, calendar.getDay(),
                            false, false);
                }
                updateSolarInfo();
            }
        });

        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

            }

            // Runs for every selection: the ad lookup applies only to clicks, while saving and
            // broadcasting apply to any non-null selection.
            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                if (isClick) {
                    // 点击已选中的日期
                    CalendarDate calendarDate = CalendarDateCache.getInstance().getCalendar();
                    // Compares against the cache before it is overwritten further down, so this
                    // matches only a second click on the day already selected; for example, item
                    // month 3 matches a cached month of 2.
                    if (calendarDate.getYear() == calendar.year && calendarDate.getMonth() == calendar.month - 1 &&
                            calendarDate.getDay() == calendar.day) {
                        // 该日期有日历广告时打开网页
                        try {
                            // Dates are matched as yyyy-MM-dd text, so an ad dated 2024-03-05
                            // matches any time on that day, and only the first matching ad is
                            // opened.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            String dateStr = simpleDateFormat.format(new Date(calendar.getTimeInMillis()));
                            String placeID = "10016calendar9WDE";
                            // A null ad place, or any other failure inside this block, ends in the
                            // catch below and leaves the selection handling after it untouched.
                            DTOAdConfig.DTOAdPlace adPlace = AdConfigManager.INSTANCE.getAdPlace(placeID);
                            if (adPlace.getCalendarAds() != null) {
                                for (DTOAdConfig.DTOCalendarAd calendarAd : adPlace.getCalendarAds()) {
                                    if (TextUtils.equals(calendarAd.getAdCalendarDate(), dateStr)) {
                                        Context context = itemView.getContext();
                                        String landingUrl = calendarAd.getCalendarLandingUrl();
                                        if (context != null) {
                                            Intent intent = new Intent(context, WebpageActivity.class);
                                            intent.putExtra("arg_url", landingUrl);
                                            intent.putExtra("arg_title", "");
                                            // Starting an activity from a context that is not an
                                            // Activity requires FLAG_ACTIVITY_NEW_TASK; otherwise
                                            // startActivity throws.
                                            if (!(context instanceof Activity)) {
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            }
                                            context.startActivity(intent);
                                        }
                                        break;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
                // Stores the selection with the month converted to 0-based, then publishes
                // SingleFlag(1) so this holder's RxBus handler and any other subscriber react; if
                // the bus subject is null, nothing is published.
                if (calendar != null) {
                    CalendarDate calendarDate = new CalendarDate();
                    calendarDate.setDate(calendar.year, calendar.month - 1, calendar.day);
                    CalendarDateCache.getInstance().saveCalendar(calendarDate);
                    RxBus rxBus = RxBus.getInstance();
                    SingleFlag singleFlag = new SingleFlag(1);
                    PublishSubject<Object> subject = rxBus.subject;
                    if (subject != null) {
                        subject.onNext(singleFlag);
                    }
                }
            }
        });

        // Uses the same key that refreshCalendar checks when choosing the row's visibility, and
        // hides the row immediately rather than waiting for the next bind.
        yijiCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MMKV.defaultMMKV().encode("cache_key_yiji_shortcut_switch", false);
                yijiShortcutLayout.setVisibility(View.GONE);
                calendarView.update();
            }
        });
    }

    /**
     * Everything shown comes from CalendarDateCache, MMKV and HolidayCache rather than from the
     * model, so every bind redraws from the shared state.
     */
    @Override
    public void bind(CalendarTabModel model, int position) {
        refreshCalendar();
    }

    /**
     * Builds a marker item for a date. Calendar months are 0-based, so MONTH 0 becomes month 1.
     * bgColor and value become the scheme color and text (refreshCalendar passes -1 with 休 or 班),
     * and one scheme entry is appended to schemes, which is created first if absent.
     */
    public final com.haibin.calendarview.Calendar buildCalendarItem(Calendar calendar, int bgColor, String value, int dotColor) {
        com.haibin.calendarview.Calendar dateItem = new com.haibin.calendarview.Calendar();
        dateItem.year = calendar.get(Calendar.YEAR);
        dateItem.month = calendar.get(Calendar.MONTH) + 1;
        dateItem.day = calendar.get(Calendar.DAY_OF_MONTH);
        dateItem.schemeColor = bgColor;
        dateItem.scheme = value;
        com.haibin.calendarview.Calendar.Scheme schemeDot = new com.haibin.calendarview.Calendar.Scheme();
        String.valueOf(dotColor);
        if (dateItem.schemes == null) {
            dateItem.schemes = new ArrayList<>();
        }
        dateItem.schemes.add(schemeDot);
        return dateItem;
    }


    /**
     * Chooses the banner's term from the cached date. A holiday name from HolidayLookup wins;
     * otherwise the nearest solar term strictly after the date within the same year is used. Does
     * nothing when the cache holds no date.
     */
    public final void updateSolarInfo() {
        CalendarDate calendar = CalendarDateCache.getInstance().getCalendar();
        if (calendar != null) {
            solarTerm = HolidayLookup.getHolidayName(calendar.syncTimeToNow());
            if (TextUtils.isEmpty(solarTerm)) {
                int year = calendar.getYear();
                int month = calendar.getMonth() + 1;
                int day = calendar.getDay();
                // 试试当天
                Calendar newCalendar = Calendar.getInstance();
                // Only year, month and day are overwritten, so the moment keeps the current time
                // of day, and a term later on that same day still counts as after it.
                newCalendar.set(Calendar.YEAR, year);
                newCalendar.set(Calendar.MONTH, month - 1);
                newCalendar.set(Calendar.DAY_OF_MONTH, day);
                long timeOfDate = newCalendar.getTimeInMillis();
                // Solar terms are computed once per year and kept in the shared
                // HolidayLookup.solarTermCache, so later calls for that year reuse them.
                if (!HolidayLookup.solarTermCache.containsKey(year)) {
                    HashMap<String, LunarEvents.LunarEvent> solarHashMap = LunarEvents.loadEvents(year);
                    HolidayLookup.solarTermCache.put(year, solarHashMap);
                }
                String targetSolarTerm = null;
                long targetSolarTime = 0;
                // Entries are keyed by term name; the order of iteration over the HashMap does not
                // matter, because the loop tracks the minimum.
                HashMap<String, LunarEvents.LunarEvent> calendars = HolidayLookup.solarTermCache.get(year);
                if (calendars != null) {
                    for (Map.Entry<String, LunarEvents.LunarEvent> e : calendars.entrySet()) {
                        LunarEvents.LunarEvent event = e.getValue();
                        Calendar termCalendar = Calendar.getInstance();
                        termCalendar.set(Calendar.YEAR, (int) event.year);
                        termCalendar.set(Calendar.MONTH, (int) (event.month - 1));
                        termCalendar.set(Calendar.DATE, (int) event.day);

                        termCalendar.set(Calendar.HOUR_OF_DAY, (int) event.hour);
                        termCalendar.set(Calendar.MINUTE, (int) event.minute);
                        termCalendar.set(Calendar.SECOND, (int) event.second);
                        long targetTime = termCalendar.getTimeInMillis();
                        // Keeps the earliest term time strictly after the date; a targetSolarTime
                        // of 0 means none has been found yet.
                        if (timeOfDate < targetTime) {
                            if (targetSolarTime == 0 || targetSolarTime > targetTime) {
                                targetSolarTerm = e.getKey();
                                targetSolarTime = targetTime;
                            }
                        }
                    }
                }
                // When no term remains in the year, for example for a late-December date after the
                // winter solstice, the next term is 小寒 of the following year; solarYear is
                // advanced for that case further down.
                if (targetSolarTerm == null) {
                    targetSolarTerm = "小寒";
                }
                solarTerm = targetSolarTerm;
            }

            // The 24 terms map in groups of six, starting from 立春, 立夏, 立秋 and 立冬, to the spring,
            // summer, autumn and winter backgrounds; any other name, such as a holiday, falls back
            // to the spring background.
            if (!TextUtils.isEmpty(solarTerm)) {
                solarLayout.setVisibility(View.VISIBLE);
                int solarBg = 0;
                if (solarTerm != null) {
                    switch (solarTerm) {
                        case "立春":
                            solarBg = R.mipmap.bg_solar_spring;
                            break;
                        case "雨水":
                            solarBg = R.mipmap.bg_solar_spring;
                            break;
                        case "惊蛰":
                            solarBg = R.mipmap.bg_solar_spring;
                            break;
                        case "春分":
                            solarBg = R.mipmap.bg_solar_spring;
                            break;
                        case "清明":
                            solarBg = R.mipmap.bg_solar_spring;
                            break;
                        case "谷雨":
                            solarBg = R.mipmap.bg_solar_spring;
                            break;
                        case "立夏":
                            solarBg = R.mipmap.bg_solar_summer;
                            break;
                        case "小满":
                            solarBg = R.mipmap.bg_solar_summer;
                            break;
                        case "芒种":
                            solarBg = R.mipmap.bg_solar_summer;
                            break;
                        case "夏至":
                            solarBg = R.mipmap.bg_solar_summer;
                            break;
                        case "小暑":
                            solarBg = R.mipmap.bg_solar_summer;
                            break;
                        case "大暑":
                            solarBg = R.mipmap.bg_solar_summer;
                            break;
                        case "立秋":
                            solarBg = R.mipmap.bg_solar_autumn;
                            break;
                        case "处暑":
                            solarBg = R.mipmap.bg_solar_autumn;
                            break;
                        case "白露":
                            solarBg = R.mipmap.bg_solar_autumn;
                            break;
                        case "秋分":
                            solarBg = R.mipmap.bg_solar_autumn;
                            break;
                        case "寒露":
                            solarBg = R.mipmap.bg_solar_autumn;
                            break;
                        case "霜降":
                            solarBg = R.mipmap.bg_solar_autumn;
                            break;
                        case "立冬":
                            solarBg = R.mipmap.bg_solar_winter;
                            break;
                        case "小雪":
                            solarBg = R.mipmap.bg_solar_winter;
                            break;
                        case "大雪":
                            solarBg = R.mipmap.bg_solar_winter;
                            break;
                        case "冬至":
                            solarBg = R.mipmap.bg_solar_winter;
                            break;
                        case "小寒":
                            solarBg = R.mipmap.bg_solar_winter;
                            break;
                        case "大寒":
                            solarBg = R.mipmap.bg_solar_winter;
                            break;
                        default:
                            solarBg = R.mipmap.bg_solar_spring;
                            break;
                    }
                }
                solarLayout.setBackgroundResource(solarBg);
                setText(solarNameView, solarTerm, "");

                solarYear = calendar.getYear();
                // getMonth() is 0-based, so 11 is December; a 小寒 reached from a December date
                // belongs to the next year, so 2023-12-25 looks up 小寒 of 2024.
                if ((calendar.getMonth() == 11) && TextUtils.equals("小寒", solarTerm)) {
                    solarYear = solarYear + 1;
                }

                // The banner's time, date, weekday and day count all come from this calendar for
                // the chosen term and year, not from the selected date.
                Calendar solarCalendar = HolidayLookup.getSolarTermDate(solarYear, solarTerm);
                String timeStr = StringUtils.formatDate("HH:mm:ss", new Date(solarCalendar.getTimeInMillis()));
                setText(solarTimeView, timeStr, "");

                StringBuilder sb = new StringBuilder();
                //设置时间格式
                SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
                //format()里面参数可以是Long,也可以是Date
                sb.append(sdf.format(new Date(solarCalendar.getTimeInMillis())));
                // 星期
                sb.append("  ").append(TimeUtils.getChineseWeek(solarCalendar.getTime())).append("  ");
                // Both moments are truncated to local midnight before subtracting, so a term at
                // 14:30 two days ahead counts as 2 days rather than 2 plus a fraction.
                long nowMillis = System.currentTimeMillis();
                long calendarMillis = solarCalendar.getTimeInMillis();
                Calendar nowCalendar = Calendar.getInstance();
                nowCalendar.setTimeInMillis(nowMillis);
                nowCalendar.set(Calendar.HOUR_OF_DAY, 0);
                nowCalendar.set(Calendar.MINUTE, 0);
                nowCalendar.set(Calendar.SECOND, 0);
                nowCalendar.set(Calendar.MILLISECOND, 0);
                Calendar targetCalendar = Calendar.getInstance();
                targetCalendar.setTimeInMillis(calendarMillis);
                targetCalendar.set(Calendar.HOUR_OF_DAY, 0);
                targetCalendar.set(Calendar.MINUTE, 0);
                targetCalendar.set(Calendar.SECOND, 0);
                targetCalendar.set(Calendar.MILLISECOND, 0);
                long nowTime = nowCalendar.getTimeInMillis();
                long targetTime = targetCalendar.getTimeInMillis();
                // 今天至节气日期 间隔多少天
                long days = Math.round((targetTime - nowTime) / (1000 * 3600 * 24.0));
                // 0 shows 今天 and 1 to 999 shows N天后; a term already in the past gives a negative
                // count, and nothing is appended after the weekday.
                if (days == 0) {
                    sb.append("今天");
                } else if (days > 0 && days < 1000) {
                    sb.append(days);
                    sb.append("天后");
                }

                setText(solarDateView, sb.toString(), "");
                // 点击查看节气详情
                solarLayout.setOnClickListener(new View.OnClickListener() {
                    // Opens FestivalActivity with arg_from 2 plus the term's year and name; each
                    // updateSolarInfo call replaces this listener.
                    @Override
                    public void onClick(View v) {
                        Context context = itemView.getContext();
                        if (context != null) {
                            Intent festivalIntent = new Intent(context, FestivalActivity.class);
                            if (!(context instanceof Activity)) {
                                festivalIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            festivalIntent.putExtra("arg_from", 2);
                            festivalIntent.putExtra("arg_year", solarYear);
                            festivalIntent.putExtra("arg_solar", solarTerm);
                            context.startActivity(festivalIntent);
                        }
                    }
                });
            } else {
                solarLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reapplies everything the row shows from shared state and is called from bind. Storage reads
     * are wrapped so that a failure falls back to defaults: week start 0 and the shortcut row
     * hidden.
     */
    public void refreshCalendar() {
        CalendarDate calendarDate = CalendarDateCache.getInstance().getCalendar();
        int weekFirstDay = 0;
        try {
            weekFirstDay = MMKV.defaultMMKV().decodeInt("cache_week_first_day", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A stored week start of 1 starts the week on Monday; 0, any other value, or a failed
        // read starts it on Sunday.
        if (weekFirstDay == 1) {
            calendarView.setWeekStarWithMon();
        } else {
            calendarView.setWeekStarWithSun();
        }
        // Without a cached date, the selection call and the banner refresh are both skipped.
        if (calendarDate != null) {
            calendarView.scrollToCalendar(calendarDate.getYear(), calendarDate.getMonth() + 1,
                    calendarDate.getDay(), false, false);
            updateSolarInfo();
        }

        boolean enableYiJiShortcut = false;
        try {
            enableYiJiShortcut = MMKV.defaultMMKV().decodeBool("cache_key_yiji_shortcut_switch", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (enableYiJiShortcut) {
            yijiShortcutLayout.setVisibility(View.VISIBLE);
        } else {
            yijiShortcutLayout.setVisibility(View.GONE);
        }

        // 日期变化后刷新“今天”的标记
        // When the view's current day is no longer today, the today flag is moved to today in
        // every month and week page.
        calendarView.updateCurrentDate();

        // 清除状态
        // Scheme data from the previous refresh is dropped, including the selected day's marker,
        // before the holiday markers are rebuilt below.
        calendarView.clearSchemeDate();

        // 标记节假日
        HolidayCache holidayCache = HolidayCache.getInstance();
        // Holiday JSON is parsed once into the shared HolidayCache and reused on later refreshes;
        // if the read fails or parsing yields null, the next refresh tries again.
        if (holidayCache.holidays == null) {
            String holidayJson = null;
            try {
                holidayJson = MMKV.defaultMMKV().decodeString("sp_key_wnl_holiday", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            holidayCache.holidays = JsonUtils.fromJsonClass(holidayJson, HolidaysBean.class);
        }
        HolidaysBean holidaysBean = holidayCache.holidays;
        if (holidaysBean != null) {
            List<HolidaysBean.Holidays> holidaysList = holidaysBean.getHolidays();
            // When ScreenUtils.isEmpty reports no holidays, setSchemeDate is not called, and the
            // scheme map stays cleared from above.
            if (!ObjectUtils.isEmpty(holidaysList)) {
                HashMap<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
                for (HolidaysBean.Holidays holiday : holidaysList) {
                    try {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        Date date = simpleDateFormat.parse(holiday.getDate());
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        // Status 1 marks a rest day with 休 and status 2 a work day with 班; other
                        // statuses, and dates that fail yyyy-MM-dd parsing, are skipped without
                        // stopping the loop.
                        if (holiday.getStatus() == 1) {
                            com.haibin.calendarview.Calendar schemeDate = buildCalendarItem(calendar, -1, "休", 0);
                            // Keyed by the item's toString, so a duplicate date replaces the
                            // earlier entry.
                            map.put(schemeDate.toString(), schemeDate);
                        } else if (holiday.getStatus() == 2) {
                            com.haibin.calendarview.Calendar schemeDate = buildCalendarItem(calendar, -1, "班", 0);
                            map.put(schemeDate.toString(), schemeDate);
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
