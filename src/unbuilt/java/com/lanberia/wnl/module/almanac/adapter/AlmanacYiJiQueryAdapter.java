/*
 * Binds each DateItem of a yi/ji search result into one date row. The Calendar supplies the
 * year.month text, the day and the weekend coloring. ApiLunarDateModel supplies the week and lunar
 * texts, and ApiAlmanacModel supplies the zhi-shen, twelve-shen and xingxiu lines. Each of the
 * three sources is checked for null separately, so a row shows whatever parts are present and
 * leaves the other views as they were.
 */
package com.lanberia.wnl.module.almanac.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanberia.wnl.R;
import com.lanberia.wnl.core.db.mdoel.api.ApiAlmanacModel;
import com.lanberia.wnl.core.db.mdoel.api.ApiLunarDateModel;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

import lib.calendar.data.almanac.query.model.bean.DateItem;
import lib.common.base.util.ResUtils;

import java.util.Calendar;

/**
 * 老黄历宜忌 搜索宜忌适配器
 */
public class AlmanacYiJiQueryAdapter extends BaseAdapter<DateItem, AlmanacYiJiQueryAdapter.YiJiQueryViewHolder> {

    /**
     * Defaults to false, unlike the other yi/ji adapters, and is copied into each holder before
     * binding.
     */
    public boolean yiMode;

    @Override
    public void onBindViewHolder(@NonNull YiJiQueryViewHolder holder, int position) {
        // Pushed before super binding, matching the pattern of the other yi/ji adapters.
        holder.setYiMode(yiMode);
        super.onBindViewHolder(holder, position);
    }

    @NonNull
    @Override
    public YiJiQueryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_yi_ji_query, parent, false);
        return new YiJiQueryViewHolder(rootView);
    }

    public static class YiJiQueryViewHolder extends BaseViewHolder<DateItem> {

        public TextView monthText;
        public TextView dayText;
        public TextView weekText;
        public TextView lunarText;
        public TextView lunarAllText;
        public TextView shenText;
        public TextView xingxiuText;

        public void setYiMode(boolean yiMode) {
        }

        public YiJiQueryViewHolder(@NonNull View itemView) {
            super(itemView);
            monthText = itemView.findViewById(R.id.tv_date_month);
            dayText = itemView.findViewById(R.id.tv_date_day);
            weekText = itemView.findViewById(R.id.tv_week);
            lunarText = itemView.findViewById(R.id.tv_lunar);
            lunarAllText = itemView.findViewById(R.id.tv_lunar_all);
            TextView offsetText = itemView.findViewById(R.id.tv_offset);
            shenText = itemView.findViewById(R.id.tv_shen);
            xingxiuText = itemView.findViewById(R.id.tv_xingxiu);
        }

        @Override
        public void bindData(DateItem dateItem, int position) {

            if (null != dateItem) {
                Calendar calendar = dateItem.getCalendar();
                if (null != calendar) {
                    // 日期
                    int year = calendar.get(Calendar.YEAR);
                    // Calendar.MONTH is zero-based, so one is added to get the month as displayed.
                    int month = calendar.get(Calendar.MONTH) + 1;
                    int day = calendar.get(Calendar.DAY_OF_MONTH);

                    // The month is zero-padded and the day is not. For example, month 3 and day 7
                    // show as "<year>.03" and "7", while month 11 stays "11".
                    setText2(monthText, year + "." + (month < 10 ? "0" + month : month));
                    setText2(dayText, String.valueOf(day));

                    int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                    // Saturday and Sunday turn all three texts red. Weekdays set the colors
                    // explicitly too, so recycled rows do not stay red.
                    if (dayOfWeek == Calendar.SUNDAY || dayOfWeek == Calendar.SATURDAY) {
                        monthText.setTextColor(ResUtils.getColor(R.color.wnl_app_red));
                        dayText.setTextColor(ResUtils.getColor(R.color.wnl_app_red));
                        weekText.setTextColor(ResUtils.getColor(R.color.wnl_app_red));
                    } else {
                        monthText.setTextColor(ResUtils.getColor(R.color.wnl_font_black_2));
                        dayText.setTextColor(ResUtils.getColor(R.color.wnl_font_black_1));
                        weekText.setTextColor(ResUtils.getColor(R.color.wnl_font_black_2));
                    }
                }

                ApiLunarDateModel lunarModel = dateItem.getLunarDateModel();
                if (null != lunarModel) {

                    // The week label comes from the lunar model, while its color was chosen above
                    // from the Calendar.
                    setText2(weekText, lunarModel.getWeek());


                    setText2(lunarText, lunarModel.getLunarDate());
                    // Null parts are skipped together with their suffix, but an empty string still
                    // gets one. For example, year "甲子", zodiac "鼠", month "正" and day "初一" build
                    // "甲子年[鼠] 正月 初一日".
                    StringBuilder lunarStr = new StringBuilder();
                    if (lunarModel.getLunarYear() != null) {
                        lunarStr.append(lunarModel.getLunarYear());
                        lunarStr.append("年");
                    }
                    if (lunarModel.getZodiac() != null) {
                        lunarStr.append("[");
                        lunarStr.append(lunarModel.getZodiac());
                        lunarStr.append("]");
                        lunarStr.append(" ");
                    }
                    if (lunarModel.getLunarMonth() != null) {
                        lunarStr.append(lunarModel.getLunarMonth());
                        lunarStr.append("月 ");
                    }
                    if (lunarModel.getLunarDay() != null) {
                        lunarStr.append(lunarModel.getLunarDay());
                        lunarStr.append("日");
                    }

                    setTextOrDefault(lunarAllText, lunarStr.toString(), "");
                }

                ApiAlmanacModel almanacModel = dateItem.getAlmanacModel();
                if (null != almanacModel) {

                    // For example, zhi-shen "A" and twelve-shen "B" build "值神：A 十二神：B". If both
                    // are null, an empty string is set.
                    StringBuilder shenStr = new StringBuilder();

                    if (almanacModel.getZhiShen() != null) {
                        shenStr.append("值神：");
                        shenStr.append(almanacModel.getZhiShen());
                        shenStr.append(" ");
                    }

                    if (almanacModel.getJc12Shen() != null) {
                        shenStr.append("十二神：");
                        shenStr.append(almanacModel.getJc12Shen());
                    }
                    setText2(shenText, shenStr.toString());

                    // Stays empty when xingXiu is null, and that empty string is still passed to
                    // setText2.
                    StringBuilder xingxiuStr = new StringBuilder();
                    if (almanacModel.getXingXiu() != null) {
                        xingxiuStr.append("星宿：");
                        xingxiuStr.append(almanacModel.getXingXiu());
                    }

                    setText2(xingxiuText, xingxiuStr.toString());
                }
            }
        }
    }
}
