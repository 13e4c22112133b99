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

import d.z.a.e;
import d.z.a.i.a_2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 老黄历 - 宜忌(时辰适配器)
 */
public class AlmanacYiJiHourAdapter extends BaseRecyclerAdapter {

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
            AlmanacYiJiHourData almanacYiJiHourData = (AlmanacYiJiHourData) data;
            if (almanacYiJiHourData == null || almanacYiJiHourData.almanac == null) {
                return;
            }

            e almanacItem = almanacYiJiHourData.almanac;
            setTextOrDefault(shichenView, almanacItem.c() + "", "");

            //吉凶
            String jiXiong = almanacItem.f();
            setTextOrDefault(jixiongView, jiXiong, "");
            if (TextUtils.equals("", jiXiong)) {
                jixiongView.setBackgroundResource(R.drawable.shape_hour_ji);
            } else {
                jixiongView.setBackgroundResource(R.drawable.shape_hour_xiong);
            }

            String time  = almanacItem.e() + "" + almanacItem.d() + "" +
                    almanacItem.b() + "" + a_2.x[almanacItem.a] +
                    almanacItem.a() + "" + a_2.y.get(almanacItem.g());
            setTextOrDefault(timeAndChongshaView, time, "");

            //神煞
            StringBuilder shenSha = new StringBuilder();
            shenSha.append("");
            shenSha.append(a_2.z.get(a_2.b[almanacItem.a + 1]));
            shenSha.append(" ");
            shenSha.append("");
            shenSha.append(a_2.z.get(a_2.g[almanacItem.a + 1]));
            shenSha.append(" ");
            shenSha.append("");
            shenSha.append(a_2.z.get(a_2.f[almanacItem.a + 1]));
            shenSha.append(" ");
            shenSha.append("");
            shenSha.append(a_2.z.get(a_2.c[almanacItem.a + 1]));
            setTextOrDefault(shenView, shenSha.toString(), "");

            //当前时辰高亮
            int nowHour = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1) / 2 % 12;
            if (nowHour != position) {
                rootLayout.setBackgroundResource(R.color.white);
            } else {
                rootLayout.setBackgroundColor(Color.parseColor(""));
            }

            //宜忌
            String dayText = almanacItem.c.f();
            String hourText = almanacItem.c();
            List<String> hourYi = new ArrayList<>();
            int yiIndex = "".indexOf(a_2.c(a_2.a(dayText)) + a_2.c(a_2.a(hourText)) + "");
            if (yiIndex > -1) {
                yiIndex += 5;
                String yiSource = "".substring(yiIndex);
                if (yiSource.contains("")) {
                    yiSource = yiSource.substring(0, yiSource.indexOf("") - 4);
                }
                // each entry is a two-digit hex index
                String yiCodes = yiSource.substring(0, yiSource.indexOf(""));
                int length = yiCodes.length();
                for (int start = 0; start < length; start += 2) {
                    String code = yiCodes.substring(start, start + 2);
                    hourYi.add(a_2.l[Integer.parseInt(code, 16)]);
                }
            }
            if (hourYi.isEmpty()) {
                hourYi.add("");
            }

            StringBuilder recommendYi = new StringBuilder();
            for (int i = 0; i < hourYi.size(); i++) {
                if (i < hourYi.size() - 1) {
                    recommendYi.append(hourYi.get(i)).append(" ");
                } else {
                    recommendYi.append(hourYi.get(i));
                }
            }
            setTextOrDefault(yiView, recommendYi.toString(), "");

            StringBuilder recommendJi = new StringBuilder();
            String jiDayText = almanacItem.c.f();
            String jiHourText = almanacItem.c();
            List<String> hourJi = new ArrayList<>();
            int jiIndex = "".indexOf(a_2.c(a_2.a(jiDayText)) + a_2.c(a_2.a(jiHourText)) + "");
            if (jiIndex > -1) {
                jiIndex += 5;
                String jiSource = "".substring(jiIndex);
                if (jiSource.contains("")) {
                    jiSource = jiSource.substring(0, jiSource.indexOf("") - 4);
                }
                // each entry is a two-digit hex index
                String jiCodes = jiSource.substring(jiSource.indexOf("") + 1);
                int length = jiCodes.length();
                for (int start = 0; start < length; start += 2) {
                    String code = jiCodes.substring(start, start + 2);
                    hourJi.add(a_2.l[Integer.parseInt(code, 16)]);
                }
            }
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

    public static class AlmanacYiJiHourData {

        public e almanac;
    }
}
