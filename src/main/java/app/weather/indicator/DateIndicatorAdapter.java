/*
 * Supplies a MagicIndicator CommonNavigator with one date title per DateItem, showing the month
 * date above the weekday. Callers fill dateItems, and optionally the two colors and
 * itemClickListener, before the navigator asks for titles. getTitleView inflates each title and
 * attaches a listener that switches between two looks. The selected look is bold, uses
 * selectedColor and has a rounded background; the deselected look is plain, uses normalColor and
 * has a transparent background. Each look uses its own font dimensions. Clicks are passed on with
 * the title's position, and no pager indicator is drawn.
 */
package app.weather.indicator;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanberia.library_weather.R;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import app.init.SdkBootstrapApplication;

/**
 * 天气日期指示器适配器
 */
public class DateIndicatorAdapter extends CommonNavigatorAdapter {
    /**
     * Null is treated as an empty list; getCount() then reports zero titles.
     */
    public List<DateItem> dateItems;
    //选中的文字颜色
    public int selectedColor = 0xFF000000;
    //未选中的文字颜色
    public int normalColor = 0xFF888888;

    /**
     * Title count for the indicator; must match the pager's page count or positions go out of
     * range in getTitleView().
     */
    @Override
    public int getCount() {
        return dateItems == null ? 0 : dateItems.size();
    }

    /**
     * Builds a new title view on every call. A null list or a null DateItem leaves the layout's
     * text unchanged, and a null field inside an item is shown as an empty string.
     */
    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {
        final CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        commonPagerTitleView.setContentView(R.layout.view_fifteen_pageindicator);
        final TextView monthText = commonPagerTitleView.findViewById(R.id.tv_month_date);
        final TextView weekText = commonPagerTitleView.findViewById(R.id.tv_week_date);
        final LinearLayout rootView = commonPagerTitleView.findViewById(R.id.root_view);
        if (dateItems != null) {
            // The text is copied into the views once, so later edits to dateItems do not reach
            // existing titles until the navigator rebuilds them.
            DateItem dateItem = dateItems.get(position);
            if (dateItem != null) {
                monthText.setText(dateItem.monthDate == null ? "" : dateItem.monthDate);
                weekText.setText(dateItem.weekDate == null ? "" : dateItem.weekDate);
            }
        }
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onDeselected(int index, int totalCount) {
                // Undoes every property that onSelected sets: Font07/Font06 sizes, normalColor, a
                // transparent background and the normal typeface.
                monthText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.Font07));
                weekText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.Font06));
                monthText.setTextColor(normalColor);
                weekText.setTextColor(normalColor);
                // Falls back to 0, which is fully transparent as an ARGB int, when the application
                // instance is not set; otherwise it reads the transparent color resource.
                SdkBootstrapApplication application = SdkBootstrapApplication.instance;
                rootView.setBackgroundColor(application == null ? 0 : ContextCompat.getColor(application, R.color.transparent));
                monthText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                weekText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            // No per-frame interpolation happens here, so the look changes only when the selection
            // state flips.
            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

            }

            // Selected state: bold, selected color and the rounded background; every property set
            // here must be reset in onDeselected() or it stays after deselection.
            @Override
            public void onSelected(int index, int totalCount) {
                monthText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.Font06));
                weekText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.Font05));
                monthText.setTextColor(selectedColor);
                weekText.setTextColor(selectedColor);
                rootView.setBackgroundResource(R.drawable.shape_fifteen_pageindicator_bg);
                monthText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                weekText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            // Left empty for the same reason as onLeave: entering a page does not animate the
            // title.
            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

            }
        });
        // The position is the one captured when this view was built. If no listener is set, the
        // click does nothing.
        commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });

        return commonPagerTitleView;
    }

    /**
     * Returning null supplies no indicator view, so the selection shows only through the title
     * styling.
     */
    @Override
    public IPagerIndicator getIndicator(Context context) {
        return null;
    }

    /**
     * Holds the two strings for one title. Either may be null and is then shown as empty.
     */
    public static class DateItem {
        /**
         * 月份
         */
        public String monthDate;
        /**
         * 星期
         */
        public String weekDate;
    }

    /**
     * Optional. It is read when a click happens, so it can be set or replaced after the titles are
     * built.
     */
    public OnItemClickListener itemClickListener;

    /**
     * Receives the clicked title view and its zero-based position in dateItems.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
