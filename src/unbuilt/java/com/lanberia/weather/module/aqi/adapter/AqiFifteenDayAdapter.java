/*
 * Shows a horizontal strip of daily AQI cards, each a fifth of the screen width less 20dp, so five
 * cards fill the visible width. bindData styles a card by its type and fills date, AQI and level
 * text. drawAqiChart then colours a bar and sets its height from the AQI. Every visual property is
 * set on each bind because holders are recycled across positions.
 */
package com.lanberia.weather.module.aqi.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanberia.weather.R;
import com.lanberia.weather.module.aqi.bean.AqiBean;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

import app.base.core.AppContext;
import app.base.core.display.DisplayUtils;
import app.weather.aqi.level.AqiLevelUtils;

public class AqiFifteenDayAdapter extends BaseAdapter<AqiBean.AqiDay, AqiFifteenDayAdapter.AqiFifteenDayViewHolder> {

    @NonNull
    @Override
    public AqiFifteenDayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_aqi_fifteen_item, parent, false);
        // Width example: on a 1080px screen where 20dp is 60px, (1080 - 60) / 5 = 204px per card.
        // This replaces the width taken from the inflated layout params.
        float width = DisplayUtils.getScreenWidth(AppContext.getContext()) - DisplayUtils.dpToPx(AppContext.getContext(), 20);
        view.getLayoutParams().width = Math.round(width / 5f);
        return new AqiFifteenDayViewHolder(view);
    }

    public static class AqiFifteenDayViewHolder extends BaseViewHolder<AqiBean.AqiDay> {

        public TextView weekView;
        public TextView monthView;
        public TextView aqiView;
        public TextView levelView;
        public View chartView;

        public AqiFifteenDayViewHolder(@NonNull View itemView) {
            super(itemView);
            weekView = itemView.findViewById(R.id.tv_date_week);
            monthView = itemView.findViewById(R.id.tv_date_month);
            aqiView = itemView.findViewById(R.id.tv_aqi);
            levelView = itemView.findViewById(R.id.tv_aqi_level);
            chartView = itemView.findViewById(R.id.view_aqi_chart_view);
        }

        @Override
        public void bindData(AqiBean.AqiDay item, int position) {
            if (item != null) {
                // Each type branch sets both alpha and background. Without the reset in the other
                // branches, a recycled card would keep the 0.5 alpha of type 2.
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

                setText2(weekView, item.getDateWeek());
                setText2(monthView, item.getDateMonth());
                // The AQI text is truncated, not rounded: 87.9 shows as 87, while the level
                // background and bar still use 87.9.
                setText2(aqiView, String.valueOf((int) item.getAqi()));
                setText2(levelView, item.getAqiText());
                levelView.setBackground(AqiLevelUtils.getLevelBackground(item.getAqi()));

                drawAqiChart(item.getAqi());
            }
        }

        public final void drawAqiChart(float aqi) {
            int color = AqiLevelUtils.getLevelColor(aqi);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setColor(color);
            // Corner radii come in x/y pairs for top-left, top-right, bottom-right and
            // bottom-left. Only the top corners are rounded by 10px, and the bar sits flat on its
            // base.
            drawable.setCornerRadii(new float[]{10, 10, 10, 10, 0, 0, 0, 0});
            chartView.setBackground(drawable);

            // 柱高随 AQI 按比例增加
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) chartView.getLayoutParams();
            // Height is a 25dp base plus up to another 25dp at AQI 500. If 25dp is 75px, AQI 250
            // gives 75 + (int) 37.5 = 112px and AQI 0 keeps 75px. Values over 500 grow past twice
            // the base.
            layoutParams.height = DisplayUtils.dpToPx(itemView.getContext(), 25) + (int) ((aqi / 500f) * DisplayUtils.dpToPx(itemView.getContext(), 25));
            chartView.setLayoutParams(layoutParams);
        }
    }
}
