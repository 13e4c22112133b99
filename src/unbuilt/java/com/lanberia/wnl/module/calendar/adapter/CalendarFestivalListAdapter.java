/*
 * Renders CalendarTabBean festival entries as rows with a name, a full date, a day-count label, a
 * month/day badge and an optional holiday note. A tap opens the entry's URL in the in-app web
 * page. onCreateViewHolder inflates the same row layout for every view type, and binding and click
 * handling live in the nested holder.
 */
package com.lanberia.wnl.module.calendar.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanberia.wnl.R;
import com.lanberia.wnl.module.calendar.bean.CalendarTabBean;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

import com.blankj.utilcode.util.TimeUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * 节日
 */
public class CalendarFestivalListAdapter extends BaseAdapter<CalendarTabBean.CalendarFestivalBean, CalendarFestivalListAdapter.CalendarFestivalListViewHolder> {

    @NonNull
    @Override
    public CalendarFestivalListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_calendar_festival_item, parent, false);

        return new CalendarFestivalListViewHolder(view);
    }

    public static class CalendarFestivalListViewHolder extends BaseViewHolder<CalendarTabBean.CalendarFestivalBean> {

        public TextView dayOfMonthView;
        public TextView monthView;

        public TextView nameView;
        public TextView dateView;
        public TextView distanceView;

        public TextView holidayNumbersView;

        public CalendarFestivalListViewHolder(@NonNull View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_festival_name);
            dateView = view.findViewById(R.id.tv_festival_date);
            distanceView = view.findViewById(R.id.tv_festival_distance);
            dayOfMonthView = view.findViewById(R.id.tv_festival_day_of_month);
            monthView = view.findViewById(R.id.tv_festival_month);
            holidayNumbersView = view.findViewById(R.id.tv_holiday_numbers);
        }

        @Override
        public void bindData(CalendarTabBean.CalendarFestivalBean festival, int position) {
            // A null item returns before any view is touched, so a recycled row keeps its previous
            // content.
            if (festival == null) {
                return;
            }
            setText(nameView, festival.getFestival());
            // The same date value feeds both this formatted line and the month/day badge below, so
            // the two always agree.
            String dateStr = TimeUtils.date2String(new Date(festival.getDate()), "yyyy年MM月dd日");
            setText(dateView, dateStr);


            // A distance of 0 shows 今天; any other value is printed as a count, e.g. 3 gives "3天后".
            if (festival.getDistance() == 0) {
                setText(distanceView, "今天");
            } else {
                setText(distanceView, festival.getDistance() + "天后");
            }

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(festival.getDate()));
            int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            // Calendar.MONTH is zero-based, so a January date yields 0 + 1 = 1 and the badge reads
            // "1月". The device's default time zone decides the day and month.
            int month = calendar.get(Calendar.MONTH) + 1;

            setText(monthView, month + "月");
            setText(dayOfMonthView, String.valueOf(dayOfMonth));

            // TextUtils.isEmpty treats both null and "" as empty, and either one hides the view
            // with GONE so it takes no space. The VISIBLE branch is needed because a recycled row
            // may have been hidden before.
            if (!TextUtils.isEmpty(festival.getHolidayNums())) {
                holidayNumbersView.setVisibility(View.VISIBLE);
                setText(holidayNumbersView, festival.getHolidayNums());
            } else {
                holidayNumbersView.setVisibility(View.GONE);
            }

        }

        @Override
        public void onItemClick(CalendarTabBean.CalendarFestivalBean festival, int position) {
            // super runs even for null items; only the navigation is skipped. The url extra is
            // passed as it is, including when it is null.
            super.onItemClick(festival, position);
            if (festival == null) {
                return;
            }
            ARouter.getInstance().build("/base/h5")
                    .withString("url", festival.getUrl())
                    .navigation();
        }
    }

}
