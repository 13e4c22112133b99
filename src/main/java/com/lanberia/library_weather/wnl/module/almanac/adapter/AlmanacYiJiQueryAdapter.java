/*
 * Shows one row per day in a date-query result list: the adapter inflates a single row layout, and
 * the nested holder fills it from a DayInfo that pairs a Gregorian Calendar with a lunar-java
 * Lunar. Binding has two independent halves: the Calendar drives the date digits, the weekend
 * colouring and the day offset from today, and the Lunar drives the weekday label, lunar date,
 * ganzhi text, day gods and lunar mansion. Either half is skipped when its field is null.
 */
package com.lanberia.library_weather.wnl.module.almanac.adapter;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter;
import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.lanberia.library_weather.R;

import app.LunarMansionMap;
import app.init.SdkBootstrapApplication;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.Calendar;

/**
 * Description: 日历界面做日期查询的适配器
 *
 */
public class AlmanacYiJiQueryAdapter extends BaseRecyclerAdapter {

    /**
     * Inflates view_holder_yi_ji_query without attaching it to the parent, since RecyclerView
     * attaches the row itself.
     */
    @NonNull
    public YiJiQueryViewHolder newViewHolder(@NonNull ViewGroup parent) {
        return new YiJiQueryViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.view_holder_yi_ji_query,
                        parent,
                        false
                )
        );
    }

    /**
     * Caches every row view once in the constructor so that binding only sets text and colours.
     */
    public static class YiJiQueryViewHolder extends BaseViewHolder {

        /**
         * Holds the year and the zero-padded month together, such as year + ".03", not the month
         * alone.
         */
        public TextView monthText;

        public TextView dayText;

        public TextView lunarText;

        public TextView weekText;

        public TextView lunarAllText;

        public TextView offsetText;

        public TextView shenText;

        public TextView xingxiuText;

        public YiJiQueryViewHolder(@NonNull View itemView) {
            super(itemView);

            monthText = itemView.findViewById(R.id.tv_date_month);
            dayText = itemView.findViewById(R.id.tv_date_day);
            weekText = itemView.findViewById(R.id.tv_week);
            lunarText = itemView.findViewById(R.id.tv_lunar);
            lunarAllText = itemView.findViewById(R.id.tv_lunar_all);
            offsetText = itemView.findViewById(R.id.tv_offset);
            shenText = itemView.findViewById(R.id.tv_shen);
            xingxiuText = itemView.findViewById(R.id.tv_xingxiu);
        }

        /**
         * Entry point used by the base adapter; the cast assumes every item in the list is a
         * DayInfo.
         */
        @Override
        public void bindData(Object item, int position) {
            bindData((DayInfo) item);
        }

        // 应用未初始化时颜色取 0
        private static int resolveColor(int colorRes) {
            Application application = SdkBootstrapApplication.instance;
            return application == null ? 0 : ContextCompat.getColor(application, colorRes);
        }

        public void bindData(DayInfo item) {
            if (item == null) {
                return;
            }

            // The week label's colour is set in this Calendar branch, but its text is set later in
            // the Lunar branch.
            Calendar solarCalendar = item.calendar;
            if (solarCalendar != null) {
                // 初始化赋值
                int year = solarCalendar.get(Calendar.YEAR);
                // Calendar.MONTH is zero-based, so index 2 becomes month 3 and is padded to "03"
                // below.
                int month = solarCalendar.get(Calendar.MONTH) + 1;
                int day = solarCalendar.get(Calendar.DAY_OF_MONTH);

                String monthStr = month < 10 ? ("0" + month) : String.valueOf(month);
                setTextOrDefault(monthText, year + "." + monthStr, "");

                String dayStr = day < 10 ? ("0" + day) : String.valueOf(day);
                setTextOrDefault(dayText, dayStr, "");

                // DAY_OF_WEEK is read from the Gregorian Calendar, not the Lunar, so the red
                // weekend colour follows the Calendar.
                int weekInt = solarCalendar.get(Calendar.DAY_OF_WEEK);
                if (weekInt == Calendar.SATURDAY || weekInt == Calendar.SUNDAY) {
                    // 如果是周六或周末,则颜色为红色
                    int textColor = resolveColor(R.color.wnl_app_red);
                    monthText.setTextColor(textColor);
                    dayText.setTextColor(textColor);
                    weekText.setTextColor(textColor);
                } else {
                    // 否则使用黑色
                    int textColor1 = resolveColor(R.color.base_black_2);
                    // Weekdays use two shades: month and week text take base_black_2 and the day
                    // number takes base_black_1.
                    monthText.setTextColor(textColor1);

                    int textColor2 = resolveColor(R.color.base_black_1);
                    dayText.setTextColor(textColor2);

                    int textColor3 = resolveColor(R.color.base_black_2);
                    weekText.setTextColor(textColor3);
                }


                // 计算日期差
                Calendar currentCalendar = Calendar.getInstance();
                Solar currentSolarDate = new Solar(currentCalendar);
                Solar solarDate = new Solar(solarCalendar);
                // subtract gives the item's date minus today in whole days, so a row three days
                // ahead reads "3天后".
                int days = solarDate.subtract(currentSolarDate);
                setTextOrDefault(offsetText, days + "天后", "");
            }

            Lunar lunarCalendar = item.lunarInfo;
            if (lunarCalendar != null) {
                // getWeekInChinese supplies only the weekday character, so "周" is prefixed to form
                // the full label.
                String weekStr = new StringBuilder("周").append(lunarCalendar.getWeekInChinese()).toString();
                setTextOrDefault(weekText, weekStr, "");

                String strLunar = lunarCalendar.getMonthInChinese() + "月" + lunarCalendar.getDayInChinese();
                setTextOrDefault(lunarText, strLunar, "");

                String strYearGan = lunarCalendar.getYearInGanZhi();
                String strYearZhi = lunarCalendar.getYearZhi();
                String strMonthGan = lunarCalendar.getMonthInGanZhi();
                String strDayGan = lunarCalendar.getDayInGanZhi();
                // Builds text of the form yearGanZhi年[yearZhi] monthGanZhi月 dayGanZhi日, with the
                // branch of the year repeated inside brackets.
                String lunarAllDate = strYearGan + "年["
                        + strYearZhi + "] " + strMonthGan + "月 "
                        + strDayGan + "日";
                setTextOrDefault(lunarAllText, lunarAllDate, "");

                // Pairs the day's heavenly spirit with its twelve-officer value for the shenText
                // line.
                String strZhishen = lunarCalendar.getDayTianShen();
                String strShisheng = lunarCalendar.getZhiXing();
                String shenInfo = "值神：" + strZhishen + "   十二神：" + strShisheng + "日";
                setTextOrDefault(shenText, shenInfo, "");

                // 星宿
                String strXingxiuSC = lunarCalendar.getXiu();
                // Joins the mansion name, the getZheng value and the result of LunarMansionMap's
                // lookup keyed by the same mansion name.
                String strXingxiu = strXingxiuSC + lunarCalendar.getZheng() + LunarMansionMap.INSTANCE.lookup(lunarCalendar.getXiu());
                String xingxiuInfo = "星宿：" + strXingxiu;
                setTextOrDefault(xingxiuText, xingxiuInfo, "");
            }
        }
    }

    /**
     * Overload for BaseViewHolder; like the RecyclerView.ViewHolder overload below, it only hands
     * the holder to the base adapter's binding.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder((BaseViewHolder) holder, position);
    }

    /**
     * viewType is ignored, so every row is created from the same layout.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return (RecyclerView.ViewHolder) newViewHolder(parent);
    }

    /**
     * The cast to BaseViewHolder holds because every holder this adapter creates is a
     * YiJiQueryViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder((BaseViewHolder) holder, position);
    }

    /**
     * Either field may be left null; bindData then leaves the views for that half untouched.
     */
    public static class DayInfo {
        public Calendar calendar;
        public Lunar lunarInfo;
    }
}
