/*
 * A RecyclerView adapter that shows one almanac row per lunar time period, each row built from a
 * lunar-java LunarTime wrapped in AlmanacYiJiHourData. onCreateViewHolder inflates the same layout
 * for every view type. The holder finds its views once in its constructor. bindData then fills
 * them in turn with the period's ganzhi, deity luck, time range with clash and sha, four god
 * directions, and the suitable and unsuitable activities. The row whose adapter position matches
 * the current hour's period index is tinted.
 */
package com.lanberia.library_weather.wnl.module.almanac.adapter;

import android.graphics.Color;
import android.text.TextUtils;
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

import com.nlf.calendar.LunarTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 老黄历 - 宜忌(时辰适配器)
 */
public class AlmanacYiJiHourAdapter extends BaseRecyclerAdapter {

    /**
     * Inflating with attachToRoot false leaves attaching the row to RecyclerView; attaching it
     * here would make RecyclerView fail when it adds the view itself.
     */
    @NonNull
    public AlmanacYiJiHourItemViewHolder createItemViewHolder(@NonNull ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View contactView = layoutInflater.inflate(R.layout.view_holder_yi_ji_hour_item, parent, false);
        return new AlmanacYiJiHourItemViewHolder(contactView);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent);
    }

    /**
     * Views are resolved once per holder, so rebinding a recycled row only sets texts and
     * backgrounds.
     */
    public static class AlmanacYiJiHourItemViewHolder extends BaseViewHolder {

        public LinearLayout rootLayout;

        public TextView shichenView;
        public TextView jixiongView;
        public TextView timeAndChongshaView;
        public TextView shenView;
        public TextView yiView;
        public TextView jiView;

        public AlmanacYiJiHourItemViewHolder(@NonNull View itemView) {
            super(itemView);

            rootLayout = itemView.findViewById(R.id.linear_root);
            shichenView = itemView.findViewById(R.id.tv_shichen);
            jixiongView = itemView.findViewById(R.id.tv_jixiong);
            timeAndChongshaView = itemView.findViewById(R.id.tv_time_and_chongsha);
            shenView = itemView.findViewById(R.id.tv_shen);
            yiView = itemView.findViewById(R.id.tv_yi);
            jiView = itemView.findViewById(R.id.tv_ji);
        }

        @Override
        public void bindData(Object data, int position) {
            // Any object other than AlmanacYiJiHourData throws ClassCastException here. A null
            // wrapper or a null LunarTime returns early and leaves the views as they were.
            AlmanacYiJiHourData almanacYiJiHourData = (AlmanacYiJiHourData) data;
            if (almanacYiJiHourData == null || almanacYiJiHourData.almanac == null) {
                return;
            }

            LunarTime almanacItem = almanacYiJiHourData.almanac;
            setTextOrDefault(shichenView, almanacItem.getGanZhi() + "", "");

            //吉凶
            String jiXiong = almanacItem.getTianShenLuck();
            setTextOrDefault(jixiongView, jiXiong, "");
            // Only the luck text decides which of the two label backgrounds is used.
            if (TextUtils.equals("", jiXiong)) {
                jixiongView.setBackgroundResource(R.drawable.shape_hour_ji);
            } else {
                jixiongView.setBackgroundResource(R.drawable.shape_hour_xiong);
            }

            // One line holds the start and end times, the clashing zodiac, the clashing stem, the
            // clash and the sha direction.
            String time  = almanacItem.getMinHm() + "" + almanacItem.getMaxHm() + "" +
                    almanacItem.getChongShengXiao() + "" + almanacItem.getChongGan() +
                    almanacItem.getChong() + "" + almanacItem.getSha();
            setTextOrDefault(timeAndChongshaView, time, "");

            //神煞
            StringBuilder shenSha = new StringBuilder();
            shenSha.append("");
            shenSha.append(almanacItem.getPositionXiDesc());
            shenSha.append(" ");
            shenSha.append("");
            shenSha.append(almanacItem.getPositionCaiDesc());
            shenSha.append(" ");
            shenSha.append("");
            shenSha.append(almanacItem.getPositionFuDesc());
            shenSha.append(" ");
            shenSha.append("");
            shenSha.append(almanacItem.getPositionYangGuiDesc());
            setTextOrDefault(shenView, shenSha.toString(), "");

            //当前时辰高亮
            int nowHour = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1) / 2 % 12;
            if (nowHour != position) {
                rootLayout.setBackgroundResource(R.color.white);
            } else {
                rootLayout.setBackgroundResource(R.color.base_app_red_10);
            }

            //宜忌
            List<String> hourYi = new ArrayList<>(almanacItem.getYi());
            if (hourYi.isEmpty()) {
                hourYi.add("");
            }

            StringBuilder recommendYi = new StringBuilder();
            // Items are separated by one space with none after the last, so ["a","b","c"] becomes
            // "a b c".
            for (int i = 0; i < hourYi.size(); i++) {
                if (i < hourYi.size() - 1) {
                    recommendYi.append(hourYi.get(i)).append(" ");
                } else {
                    recommendYi.append(hourYi.get(i));
                }
            }
            setTextOrDefault(yiView, recommendYi.toString(), "");

            StringBuilder recommendJi = new StringBuilder();
            // The unsuitable list uses the same copy, fallback and join steps as the suitable
            // list.
            List<String> hourJi = new ArrayList<>(almanacItem.getJi());
            if (hourJi.isEmpty()) {
                hourJi.add("");
            }
            for (int i = 0; i < hourJi.size(); i++) {
                if (i < hourJi.size() - 1) {
                    recommendJi.append(hourJi.get(i)).append(" ");
                } else {
                    recommendJi.append(hourJi.get(i));
                }
            }
            setTextOrDefault(jiView, recommendJi.toString(), "");
        }
    }

    /**
     * Per-row data carrying the LunarTime that bindData reads; a null almanac makes the row skip
     * binding.
     */
    public static class AlmanacYiJiHourData {

        public LunarTime almanac;
    }
}
