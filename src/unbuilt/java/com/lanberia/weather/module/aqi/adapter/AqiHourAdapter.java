/*
 * Shows a horizontal strip of hourly AQI cards, each a fifth of the screen width less 20dp.
 * bindData sets card alpha and background by type, then fills the hour label, AQI number and level
 * text with a level-coloured background; no bar is drawn.
 */
package com.lanberia.weather.module.aqi.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanberia.weather.R;
import com.lanberia.weather.module.aqi.bean.AqiBean;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

import app.base.core.AppContext;
import app.base.core.display.DisplayUtils;
import app.weather.aqi.level.AqiLevelUtils;

public class AqiHourAdapter extends BaseAdapter<AqiBean.AqiHour, AqiHourAdapter.AqiHourItemViewHolder> {

    @NonNull
    @Override
    public AqiHourItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_aqi_hour_item, parent, false);
        float width = DisplayUtils.getScreenWidth(AppContext.getContext()) - DisplayUtils.dpToPx(AppContext.getContext(), 20);
        // Rounding each fifth can leave five cards a pixel or two off the available width. For
        // example, 1021px gives 204px each, 1020px in total.
        view.getLayoutParams().width = Math.round(width / 5f);
        return new AqiHourItemViewHolder(view);
    }

    public static class AqiHourItemViewHolder extends BaseViewHolder<AqiBean.AqiHour> {
        public TextView weekView;
        public TextView aqiView;
        public TextView levelView;

        public AqiHourItemViewHolder(@NonNull View itemView) {
            super(itemView);
            weekView = itemView.findViewById(R.id.tv_date_week);
            aqiView = itemView.findViewById(R.id.tv_aqi);
            levelView = itemView.findViewById(R.id.tv_aqi_level);
        }

        @Override
        public void bindData(AqiBean.AqiHour item, int position) {
            if (item != null) {
                // Type 2 fades the card to half opacity on a transparent background, type 1 uses
                // the vertical gradient drawable, and any other type is plain. Alpha is set in
                // every branch so a recycled card doesn't keep an earlier fade.
                if (item.getType() == 2) {
                    itemView.setAlpha(0.5f);
                    itemView.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.transparent));
                } else if (item.getType() == 1) {
                    itemView.setAlpha(1f);
                    itemView.setBackgroundResource(R.drawable.shape_gradient_item_bg_vertical);
                } else {
                    itemView.setAlpha(1f);
                    itemView.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.transparent));
                }

                setText2(weekView, item.getDateHour());
                // The AQI is truncated to an int for display, so 49.9 reads 49 while the level
                // background is picked from 49.9.
                setText2(aqiView, String.valueOf((int) item.getAqi()));
                setText2(levelView, item.getAqiText());
                levelView.setBackground(AqiLevelUtils.getLevelBackground(item.getAqi()));
            }
        }
    }
}
