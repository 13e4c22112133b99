/*
 * Lists festivals in a RecyclerView. Every row uses one festival holder, which binds a
 * CalendarTabBean.CalendarFestivalBean into name, full date, days remaining, month, day of month
 * and an optional holiday-count label. Tapping a row opens WebpageActivity on the bean's url with
 * an empty title.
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
import com.lanberia.library_weather.wnl.module.calendar.bean.CalendarTabBean;

import ui.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;

import java.util.Calendar;
import java.util.Date;

public class CalendarFestivalListAdapter extends BaseRecyclerAdapter {

    @NonNull
    public CalendarFestivalListViewHolder createFestivalViewHolder(@NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_calendar_festival_item, parent, false);
        return new CalendarFestivalListViewHolder(itemView);

    }

    public static class CalendarFestivalListViewHolder extends BaseViewHolder {
        public TextView festivalNameView;
        public TextView festivalDateView;
        public TextView festivalDistanceView;
        public TextView dayOfMonthView;
        public TextView monthView;
        public TextView holidayNumbersView;


        public CalendarFestivalListViewHolder(@NonNull View itemView) {
            super(itemView);
            festivalNameView = itemView.findViewById(R.id.tv_festival_name);
            festivalDateView = itemView.findViewById(R.id.tv_festival_date);
            festivalDistanceView = itemView.findViewById(R.id.tv_festival_distance);
            dayOfMonthView = itemView.findViewById(R.id.tv_festival_day_of_month);
            monthView = itemView.findViewById(R.id.tv_festival_month);
            holidayNumbersView=itemView.findViewById(R.id.tv_holiday_numbers);
        }

        @Override
        public void bindData(Object o, int position) {
            // Items must be CalendarFestivalBean objects or this cast throws ClassCastException. A
            // null item passes through, and bindFestival ignores it.
            CalendarTabBean.CalendarFestivalBean model = (CalendarTabBean.CalendarFestivalBean) o;
            bindFestival(model);
        }

        @Override
        public void onItemClick(Object o, int position) {
            CalendarTabBean.CalendarFestivalBean model = (CalendarTabBean.CalendarFestivalBean) o;
            // A null model or a null context makes a tap do nothing.
            if (model != null) {
                Context context = this.itemView.getContext();
                String url = model.getUrl();
                if (context != null) {
                    Intent intent = StringUtils.newIntentWithExtra(context, WebpageActivity.class, "arg_url", url);
                    intent.putExtra("arg_title", "");
                    // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                    // context that is not an Activity.
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                }
            }
        }

        public void bindFestival(CalendarTabBean.CalendarFestivalBean model) {
            if (model == null) {
                return;
            }
            setText(festivalNameView, model.getFestival(), "");
            // getDate is read as epoch milliseconds and formatted in the device's default time
            // zone. The month and day labels below read the same instant.
            String dateString = TimeUtils.date2String(new Date(model.getDate()), "yyyy年MM月dd日");
            setText(festivalDateView, dateString, "");

            // A distance of 0 reads 今天. Any other value, negative ones included, is shown as that
            // number followed by 天后.
            if(model.getDistance()==0){
                setText(festivalDistanceView,"今天","");
            } else {
                setText(festivalDistanceView,model.getDistance()+"天后","");
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(model.getDate()));
            int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            // Calendar.MONTH is zero-based, so +1 gives a month from 1 to 12.
            int month = calendar.get(Calendar.MONTH) + 1;
            setText(monthView, month + "月","");
            setText(dayOfMonthView, String.valueOf(dayOfMonth),"");

            // The label is hidden explicitly when empty, because a recycled row may still show the
            // previous festival's value.
            if(!TextUtils.isEmpty(model.getHolidayNums())){
                holidayNumbersView.setVisibility(View.VISIBLE);
                setText(holidayNumbersView,model.getHolidayNums(),"");
            } else {
                holidayNumbersView.setVisibility(View.GONE);
            }

        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row becomes a festival row.
        return createFestivalViewHolder(parent);
    }
}
