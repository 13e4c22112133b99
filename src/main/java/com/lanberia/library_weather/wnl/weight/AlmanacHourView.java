/*
 * Builds a row of equal-width cells, each showing a stem text, a branch text and a luck label, and
 * highlights the cell whose position matches the current two-hour period. Callers pass either
 * LunarTime items to setHourEntries or three parallel string arrays to setHourTexts. Both setters
 * first remove all old cells and then inflate new ones from view_almanac_hour. A cell's label gets
 * the wnl_app_red color for "凶" and wnl_app_green otherwise, and the current cell gets a rounded
 * tinted background from createHighlightDrawable. The current period is read from the device clock
 * at call time, so the highlight only moves when a setter is called again.
 */
package com.lanberia.library_weather.wnl.weight;

import com.blankj.utilcode.util.ObjectUtils;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lanberia.library_weather.R;

import app.init.SdkBootstrapApplication;
import com.nlf.calendar.LunarTime;

import java.util.Calendar;
import java.util.List;

public class AlmanacHourView extends LinearLayout {

    public AlmanacHourView(Context context) {
        super(context);
        initChildView();
    }

    /**
     * Returns a new rounded rectangle on each call. The fill is one tint for "凶" and another for
     * any other value, including null.
     */
    public static GradientDrawable createHighlightDrawable(String hate) {
        GradientDrawable box = new GradientDrawable();
        // 画框
        box.setShape(GradientDrawable.RECTANGLE);
        // 内部颜色
        if (TextUtils.equals("凶", hate)) {
            box.setColor(Color.parseColor("#1FC52C1F"));
        } else {
            box.setColor(Color.parseColor("#1F3A8C1D"));
        }
        // 4dp 转 px，取不到屏幕密度时按 3 倍密度计算
        float dp = 4f;
        float mRadius = 0f;
        // With a screen density of 2.75 this gives 4 * 2.75 + 0.5 = 11.5px. The fallback density
        // of 3 gives 12.5px.
        if (dp != 0f) {
            Resources resources = null;
            Application application = SdkBootstrapApplication.instance;
            if (application != null) {
                resources = application.getResources();
            }
            if (resources != null) {
                float density = resources.getDisplayMetrics().density;
                if (density == 0f) {
                    mRadius = dp * 3f + 0.5f;
                } else {
                    mRadius = density * dp + 0.5f;
                }
            } else {
                mRadius = dp * 3f + 0.5f;
            }
        }
        // 设置均圆角半径
        box.setCornerRadii(new float[]{mRadius, mRadius, mRadius, mRadius, mRadius, mRadius, mRadius, mRadius});
        return box;
    }

    private void initChildView() {
        // Children are laid out left to right. Each cell added by the setters has width 0 and
        // weight 1, so the row is split evenly among them.
        setOrientation(HORIZONTAL);
    }

    /**
     * 设置列表数据
     */
    public void setHourEntries(List<LunarTime> strings) {
        if (getContext() == null) {
            return;
        }

        // 获取当前时辰序号
        int currentHour = ((Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1) / 2) % 12;

        // The index computed above maps each two-hour period that starts at an odd hour to 0..11.
        // At 23:00, (23+1)/2 = 12 wraps to 0; at 00:30, 1/2 = 0; 01:00 and 02:59 both give 1;
        // 21:00 gives 11.
        removeAllViews();
        // Only the first 12 items become cells. A shorter list gives fewer cells, so the current
        // index may match no cell and nothing is highlighted.
        int size = Math.min(12, strings.size());
        for (int i = 0; i < size; i++) {
            // The cell is inflated without a parent, so the weighted params set below are what
            // size it.
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.view_almanac_hour, null);
            TextView tvHour = inflate.findViewById(R.id.tv_celestialStem);
            TextView tvContent = inflate.findViewById(R.id.tv_earthlyBranch);
            TextView tvHourHate = inflate.findViewById(R.id.tv_hour_hate);
            LunarTime item = strings.get(i);
            // A null item still adds a cell, which keeps later items in their column positions,
            // but that cell gets no text, colors or background.
            if (item != null) {
                String hour = item.getGan();
                String content = item.getZhi();
                String hate = item.getTianShenLuck();

                tvHour.setText(hour);
                tvContent.setText(content);
                tvHourHate.setText(hate);
                tvHour.setTextColor(getResources().getColor(R.color.base_black_2));
                tvContent.setTextColor(getResources().getColor(R.color.base_black_2));
                if (TextUtils.equals(hate, "凶")) {
                    tvHourHate.setTextColor(getResources().getColor(R.color.wnl_app_red));
                } else {
                    tvHourHate.setTextColor(getResources().getColor(R.color.wnl_app_green));
                }
                // 高亮当前时辰
                if (i == currentHour) {
                    inflate.setBackground(createHighlightDrawable(hate));
                } else {
                    // Cells that are not current get an explicit transparent background. With no
                    // application instance the fallback 0 is also fully transparent.
                    Integer color = null;
                    if (SdkBootstrapApplication.instance != null) {
                        color = ContextCompat.getColor(SdkBootstrapApplication.instance, R.color.transparent);
                    }
                    inflate.setBackgroundColor(color == null ? 0 : color);
                }
            }
            LinearLayout.LayoutParams params = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            inflate.setLayoutParams(params);
            addView(inflate);
        }
    }

    public AlmanacHourView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initChildView();
    }

    /**
     * 设置列表数据
     */
    public void setHourTexts(String[] hours, String[] content, String[] hourHate) {
        if (getContext() == null) {
            return;
        }

        // 获取当前时辰序号
        int currentHour = ((Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1) / 2) % 12;

        removeAllViews();
        // Any null or empty array leaves the row empty, because the old cells were already removed
        // above.
        if (ObjectUtils.isEmpty(hours) || ObjectUtils.isEmpty(content) || ObjectUtils.isEmpty(hourHate)) {
            return;
        }

        // The cell count follows hours alone, and content and hourHate entries past their own
        // length are skipped. If hours has more than 12 entries, only indices 0..11 can ever be
        // highlighted.
        for (int i = 0; i < hours.length; i++) {
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.view_almanac_hour, null);
            TextView tvHour = inflate.findViewById(R.id.tv_celestialStem);
            TextView tvContent = inflate.findViewById(R.id.tv_earthlyBranch);
            TextView tvHourHate = inflate.findViewById(R.id.tv_hour_hate);
            // An empty string leaves the layout's own text in place rather than clearing it.
            String hour = hours[i];
            if (!TextUtils.isEmpty(hour)) {
                tvHour.setText(hour);
            }
            if (i < content.length) {
                // hour is reused to hold each array's value in turn. After the next block it holds
                // hourHate[i], which the color and highlight checks read.
                hour = content[i];
                if (!TextUtils.isEmpty(hour)) {
                    tvContent.setText(hour);
                }
            }
            // Colors and background are set only for cells that have an hourHate entry. An empty
            // entry still runs these steps and counts as not "凶", so its label is green and a
            // highlighted cell gets the other tint.
            if (i < hourHate.length) {
                hour = hourHate[i];
                if (!TextUtils.isEmpty(hour)) {
                    tvHourHate.setText(hour);
                }

                tvHour.setTextColor(getResources().getColor(R.color.base_black_2));
                tvContent.setTextColor(getResources().getColor(R.color.base_black_2));
                if (TextUtils.equals(hour, "凶")) {
                    tvHourHate.setTextColor(getResources().getColor(R.color.wnl_app_red));
                } else {
                    tvHourHate.setTextColor(getResources().getColor(R.color.wnl_app_green));
                }

                // 高亮当前时辰
                if (i == currentHour) {
                    inflate.setBackground(createHighlightDrawable(hour));
                } else {
                    Integer color = null;
                    if (SdkBootstrapApplication.instance != null) {
                        color = ContextCompat.getColor(SdkBootstrapApplication.instance, R.color.transparent);
                    }
                    inflate.setBackgroundColor(color == null ? 0 : color);
                }
            }


            LinearLayout.LayoutParams params = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            inflate.setLayoutParams(params);
            addView(inflate);
        }
    }
}
