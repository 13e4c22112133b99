/*
 * Renders FestivalListBean items for the festival list page. Each row shows a name, a formatted
 * date, the days remaining, a month/day badge and an optional holiday note. A tap opens the item's
 * URL in the in-app web page. The row logic matches CalendarFestivalListAdapter except for the
 * bean type and the name of the holiday getter.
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
import com.lanberia.wnl.module.calendar.bean.FestivalListBean;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

import com.blankj.utilcode.util.TimeUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * 节日列表适配器
 */
public class FestivalListAdapter extends BaseAdapter<FestivalListBean.FestivalListItem, FestivalListAdapter.FestivalListViewHolder> {

    @NonNull
    @Override
    public FestivalListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.view_holder_festival_list_item, viewGroup, false);
        return new FestivalListViewHolder(view);
    }

    public static class FestivalListViewHolder extends BaseViewHolder<FestivalListBean.FestivalListItem> {

        public TextView nameView;
        public TextView dateView;
        public TextView distanceView;
        public TextView dayOfMonthView;
        public TextView monthView;
        public TextView holidayNumbersView;

        public FestivalListViewHolder(@NonNull View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_festival_name);
            dateView = view.findViewById(R.id.tv_festival_date);
            distanceView = view.findViewById(R.id.tv_festival_distance);
            dayOfMonthView = view.findViewById(R.id.tv_festival_day_of_month);
            monthView = view.findViewById(R.id.tv_festival_month);
            holidayNumbersView = view.findViewById(R.id.tv_holiday_numbers);
        }

        @Override
        public void bindData(FestivalListBean.FestivalListItem festival, int position) {
            // A null item leaves the row as it was, and no field is cleared.
            if (festival == null) {
                return;
            }

            setText(nameView, festival.getFestival());
            // The pattern gives a zero-padded year, month and day with Chinese unit characters.
            // The badge below is built from the same date value.
            String dateStr = TimeUtils.date2String(new Date(festival.getDate()), "yyyy年MM月dd日");
            setText(dateView, dateStr);


            // 0 is shown as 今天; otherwise the number is put before the suffix, e.g. 12 becomes
            // "12天后".
            if (festival.getDistance() == 0) {
                setText(distanceView, "今天");
            } else {
                setText(distanceView, festival.getDistance() + "天后");
            }

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(festival.getDate()));

            int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            // The zero-based month plus one: a December date gives 11 + 1 = 12, so the badge reads
            // "12月".
            int month = calendar.get(Calendar.MONTH) + 1;

            setText(monthView, month + "月");
            setText(dayOfMonthView, String.valueOf(dayOfMonth));

            // Both branches set visibility explicitly, because a recycled holder may still carry
            // the state of another item.
            if (!TextUtils.isEmpty(festival.getHolidayNumbers())) {
                holidayNumbersView.setVisibility(View.VISIBLE);
                setText(holidayNumbersView, festival.getHolidayNumbers());
            } else {
                holidayNumbersView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onItemClick(FestivalListBean.FestivalListItem festival, int position) {
            // The parent handler always runs first. A null item stops before routing, and a null
            // url is still forwarded in the extra.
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
