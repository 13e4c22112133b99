/*
 * Binds one cell of the 40-day calendar grid: a date label, a weather icon, the first weather
 * situation and a selection background, with rows of seven cells striped in two alternating
 * colors. The adapter owns the selected item and copies it into each holder just before binding,
 * so every cell compares its own timestamp against the same selection. setSelectedItem changes
 * that selection and redraws the whole grid. Items flagged empty show only a greyed date.
 */
package com.lanberia.weather.module.forty.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanberia.weather.R;
import com.lanberia.weather.module.forty.bean.FortyBean;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

import com.blankj.utilcode.util.TimeUtils;
import lib.base.utils.res.ColorResolver;
import lib.weather.core.icon.WeatherIconMapper;
import lib.weather.core.ui.scale.ScaledTextStyler;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 40天趋势 日历详情项
 */
public class FortyCalendarItemAdapter extends BaseAdapter<FortyBean.FortyItem, FortyCalendarItemAdapter.FortyCalendarItemViewHolder> {

    /**
     * Day chosen by the user, or null for none; while it is null, each holder uses today's cell as
     * its own highlight instead.
     */
    public FortyBean.FortyItem selectedItem;

    @Override
    public void onBindViewHolder(@NonNull FortyCalendarItemViewHolder holder, int position) {
        // Holders are recycled, so the selection is copied in before every bind; this also clears
        // any today fallback a holder adopted on an earlier bind.
        holder.setSelectedItem(this.selectedItem);
        super.onBindViewHolder(holder, position);
    }

    @NonNull
    @Override
    public FortyCalendarItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_forty_calendar_item, parent, false);
        return new FortyCalendarItemViewHolder(view);
    }

    /**
     * 设置当前选中的item
     */
    public void setSelectedItem(FortyBean.FortyItem fortyItem) {
        this.selectedItem = fortyItem;
        // A full refresh is used because both the old and the new selected cell must repaint their
        // background, and they can be anywhere in the grid.
        this.notifyDataSetChanged();
    }

    public static class FortyCalendarItemViewHolder extends BaseViewHolder<FortyBean.FortyItem> {

        public RelativeLayout selectedLayout;
        public TextView dateText;
        public ImageView iconView;
        public TextView statusText;

        /**
         * Selection that bind checks for the highlight; the adapter sets it, and bind sets it to
         * today's item when it arrives null.
         */
        public FortyBean.FortyItem selectedItem;

        public FortyCalendarItemViewHolder(@NonNull View itemView) {
            super(itemView);
            this.selectedLayout = itemView.findViewById(R.id.rel_selected);
            this.dateText = itemView.findViewById(R.id.tv_date);
            this.iconView = itemView.findViewById(R.id.img_icon);
            this.statusText = itemView.findViewById(R.id.tv_status);
        }

        @Override
        public void bind(FortyBean.FortyItem data, int position) {
            applyTextStyles();
            if (data != null) {
                //设置日期
                try {
                    Date date = new Date(data.getTimestamp());
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    int month = calendar.get(Calendar.MONTH) + 1;
                    // Label choice: today gets a today label, the first of a month gets the month
                    // number with 月 in bold (day 1 of May gives 5月), and any other day gets its
                    // day number. The weight is set in every branch because a recycled view keeps
                    // the previous one.
                    if (TimeUtils.isToday(date)) {
                        this.dateText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        this.setText(dateText, "今天");
                        // With no selection from the adapter, today becomes this cell's selection,
                        // so the highlight check below marks it.
                        if (this.selectedItem == null) {
                            this.selectedItem = data;
                        }
                    } else {
                        if (day == 1) {
                            this.dateText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            this.setText(dateText, month + "月");
                        } else {
                            this.dateText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                            this.setText(dateText, String.valueOf(day));
                        }
                    }
                } catch (Exception e) {
                    // A failure here only skips the date label; the icon, status and backgrounds
                    // are still bound.
                    e.printStackTrace();
                }

                // Empty items get a greyed date and no icon or status; the status is INVISIBLE
                // rather than GONE, so it keeps its layout space.
                if (data.isEmpty()) {
                    this.dateText.setTextColor(Color.parseColor("#c2c2c2"));
                    this.iconView.setVisibility(View.GONE);
                    this.statusText.setVisibility(View.INVISIBLE);
                } else {
                    this.iconView.setVisibility(View.VISIBLE);
                    this.dateText.setTextColor(ColorResolver.getColor(R.color.base_black_1));
                    //设置天气图标
                    this.iconView.setImageResource(WeatherIconMapper.getIconRes(data.getWeatherCode()));
                    //设置天气状况
                    List<FortyBean.FortyItem.WeatherSituation> situations = data.getWeatherSituations();
                    // Only the first situation is shown; a null or empty list hides the status
                    // text.
                    if (situations != null && situations.size() > 0) {
                        FortyBean.FortyItem.WeatherSituation situation = situations.get(0);
                        this.setText(this.statusText, situation.getText());
                        this.statusText.setBackground(WeatherIconMapper.getSituationBackground(situation.getColor()));
                        this.statusText.setVisibility(View.VISIBLE);
                    } else {
                        this.statusText.setVisibility(View.INVISIBLE);
                    }
                }

                //选中背景
                if (this.selectedItem != null && this.selectedItem.getTimestamp() == data.getTimestamp()) {
                    this.selectedLayout.setBackgroundResource(R.drawable.shape_forty_calendar_item);
                } else {
                    this.selectedLayout.setBackgroundColor(ColorResolver.getColor(R.color.transparent));
                }

                //设置隔行变色
                int rows = (position / 7) % 2;
                if (rows == 0) {
                    this.itemView.setBackgroundColor(Color.parseColor("#0a1b93ff"));
                } else {
                    this.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                }
            }
        }

        public final void applyTextStyles() {
            ScaledTextStyler.scaleText(this.dateText, 14f, 2f);
            ScaledTextStyler.scaleText(this.statusText, 10f, 4f);
            ScaledTextStyler.scaleImage(this.iconView, 24f, 4f);
        }

        public void setSelectedItem(FortyBean.FortyItem selectedItem) {
            this.selectedItem = selectedItem;
        }
    }

}
