/*
 * Binds festival entries to rows of a RecyclerView list and opens each entry's web page when a row
 * is tapped. The adapter has one row layout, inflated by createViewHolder. The holder's bindData
 * casts each item to FestivalListBean.FestivalListItem and hands it to bindFestival, which fills
 * the name, full date, day count, month, day of month and optional holiday text. Each date arrives
 * as a millisecond timestamp and is read twice: once as formatted text and once through a Calendar
 * for the month and day. A tap sends the item's url to WebpageActivity.
 */
package com.lanberia.library_weather.wnl.module.calendar.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.library_base.web.WebpageActivity;
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter;
import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.module.calendar.bean.FestivalListBean;

import com.blankj.utilcode.util.TimeUtils;
import ui.util.StringUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * 节日列表页adapter
 *
 */
public class FestivalListAdapter extends BaseRecyclerAdapter {

    /**
     * The row is inflated with attachToRoot false so RecyclerView can attach it itself, while
     * passing parent still lets the layout's size parameters be resolved.
     */
    @NonNull
    public FestivalListViewHolder createViewHolder(@NonNull ViewGroup parent) {
        // 需要一个RecycleView的跟布局和一个item的xml作为和view相关的构造函数
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_festival_list_item, parent, false);
        return new FestivalListViewHolder(view);
    }

    /**
     * viewType is ignored, so every row uses the same festival item layout.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    public static class FestivalListViewHolder extends BaseViewHolder {

        public TextView festivalNameView;
        public TextView festivalDateView;
        public TextView festivalDistanceView;
        public TextView festivalDayOfMonthView;
        public TextView festivalMonthView;
        public TextView holidayNumbersView;

        public FestivalListViewHolder(@NonNull View itemView) {
            super(itemView);
            festivalNameView = itemView.findViewById(R.id.tv_festival_name);
            festivalDateView = itemView.findViewById(R.id.tv_festival_date);
            festivalDistanceView = itemView.findViewById(R.id.tv_festival_distance);
            festivalDayOfMonthView = itemView.findViewById(R.id.tv_festival_day_of_month);
            festivalMonthView = itemView.findViewById(R.id.tv_festival_month);
            holidayNumbersView = itemView.findViewById(R.id.tv_holiday_numbers);
        }

        @Override
        public void bindData(Object data, int absoluteAdapterPosition) {
            // The cast requires every list item to be a FestivalListItem or null; a null item
            // reaches bindFestival, which returns early.
            FestivalListBean.FestivalListItem festival = (FestivalListBean.FestivalListItem) data;
            bindFestival(festival);
        }

        @Override
        public void onItemClick(Object data, int position) {
            FestivalListBean.FestivalListItem festivalListItem = (FestivalListBean.FestivalListItem) data;
            if (festivalListItem != null) {
                Context context = itemView.getContext();
                String url = festivalListItem.getUrl();
                if (context != null) {
                    // The item's url goes in as the "arg_url" extra, and the title extra is set to
                    // an empty string.
                    Intent intent = StringUtils.newIntentWithExtra(context, WebpageActivity.class, "arg_url", url);
                    intent.putExtra("arg_title", "");
                    // Starting an activity from a context that is not an Activity needs
                    // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                }
            }
        }

        public void bindFestival(FestivalListBean.FestivalListItem data) {
            if (data == null) {
                return;
            }

            // 节日名称
            setText(festivalNameView, data.getFestival(), "");
            // 通过时间戳获取年月日
            String formattedDate = TimeUtils.date2String(new Date(data.getDate()), "yyyy年MM月dd日");

            setText(festivalDateView, formattedDate, "");
            // A distance of 0 shows "今天"; any other value is shown as a count, so 3 becomes "3天后".
            if (data.getDistance() == 0) {
                setText(festivalDistanceView, "今天", "");
            } else {
                setText(festivalDistanceView, data.getDistance() + "天后", "");
            }

            // 获取时间戳的月和日
            Calendar calendar = Calendar.getInstance();
            // Calendar.getInstance uses the device's default time zone, so the month and day are
            // the local calendar date of the timestamp.
            calendar.setTime(new Date(data.getDate()));
            int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            // Calendar.MONTH is zero-based, so 1 is added: a January timestamp gives 0 and shows
            // "1月".
            int month = calendar.get(Calendar.MONTH) + 1;

            setText(festivalMonthView, month + "月", "");
            setText(festivalDayOfMonthView, String.valueOf(dayOfMonth), "");
            // For null or empty text the view is hidden with GONE, which also stops a recycled row
            // from keeping an earlier holiday value.
            if (!TextUtils.isEmpty(data.getHolidayNumbers())) {
                holidayNumbersView.setVisibility(View.VISIBLE);
                setText(holidayNumbersView, data.getHolidayNumbers(), "");
            } else {
                holidayNumbersView.setVisibility(View.GONE);
            }


        }
    }
}
