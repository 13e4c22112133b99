/*
 * Stacks one clickable badge per weather warning in a vertical, right-aligned column. showWarnings
 * rebuilds the column from the list each time, inflating an item per usable warning whose
 * background colour comes from its level and whose text names its type. Clicking an item opens a
 * tip dialog titled with the type and level, showing the warning's description.
 */
package com.lanberia.weather.weight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanberia.weather.R;
import com.lanberia.weather.module.weather.bean.WeatherBean;

import lib.common.base.log.Logger;
import lib.common.base.res.ResUtils;
import lib.common.base.util.DisplayUtils;
import lib.tools.collection.list.ListUtils;
import lib.widget.dialog.common.tip.TipDialog;

import java.util.List;

/**
 * 预警UI
 */
public class WarningView extends LinearLayout {

    public WarningView(Context context) {
        super(context);
        init(context);
    }

    public WarningView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public final void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.RIGHT);

    }

    /**
     * 展示预警信息
     *
     * @param info 预警列表
     */
    public void showWarnings(List<WeatherBean.Warning> info) {
        // Old items are removed before the empty check, so an empty list clears the column.
        removeAllViews();

        if (ListUtils.isEmpty(info)) return;

        Logger.debug("Warning", "info size:" + info.size());

        for (WeatherBean.Warning warning : info) {
            // Warnings with no type are skipped, since the item text and dialog title are built
            // from it.
            if (warning == null || warning.getType() == null) continue;

            // Inflating against this view without attaching gives the item this layout's
            // LayoutParams; addView attaches it at the end of the loop body.
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_warning_item, this, false);
            ImageView iconImgView = itemView.findViewById(R.id.img_warning);
            TextView infoTv = itemView.findViewById(R.id.tv_warning);

            if (warning != null) {
                float cornerRadius = DisplayUtils.dpToPx(getContext(), 12f);
                GradientDrawable drawable = createBackground(warning.getLevel(), cornerRadius);
                itemView.setBackground(drawable);

                int colorRes = getLevelColor(warning.getLevel());
                iconImgView.setColorFilter(colorRes);
                iconImgView.setColorFilter(Color.WHITE);

                infoTv.setMaxWidth(DisplayUtils.dpToPx(getContext(), 100f));
                infoTv.setSelected(true);
                // An empty type leaves the text as the item layout sets it.
                if (!TextUtils.isEmpty(warning.getType())) infoTv.setText(warning.getType() + "预警");
            }

            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    StringBuilder message = new StringBuilder();
                    // The title joins type and level, each only when not empty, then the warning
                    // suffix.
                    if (!TextUtils.isEmpty(warning.getType())) {
                        message.append(warning.getType());
                    }
                    if (!TextUtils.isEmpty(warning.getLevel())) {
                        message.append(warning.getLevel());
                    }
                    message.append("预警");

                    TipDialog.Builder exitDialog = new TipDialog.Builder();
                    exitDialog.setTitle(message.toString());
                    exitDialog.setContent(warning.getDescription());
                    exitDialog.setButtonText("我知道了");
                    // The cast requires this view to have an Activity context; any other context
                    // throws ClassCastException on click.
                    exitDialog.create((Activity) getContext()).show();
                }
            });

            addView(itemView);
        }
    }

    /**
     * 返回level对应的背景
     *
     * @param finalLevel   预警级别
     * @param cornerRadius 圆角半径
     * @return 背景
     */
    public GradientDrawable createBackground(String finalLevel, float cornerRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(getLevelColor(finalLevel));
        // Radii come in pairs clockwise from top-left, so only the left corners are rounded and
        // the right edge stays square.
        drawable.setCornerRadii(
                new float[]{cornerRadius, cornerRadius, 0, 0, 0, 0, cornerRadius, cornerRadius}
        );
        return drawable;
    }

    /**
     * 预警等级对应颜色
     *
     * @param level 预警等级
     * @return 颜色
     */
    public final int getLevelColor(String level) {
        // Blue is the result for a null level and for any level outside the four cases below.
        int color = ResUtils.getColor(R.color.warning_blue);

        if (level == null) {
            return color;
        }

        // Each case matches a level's Chinese colour name and picks the color resource with that
        // colour.
        switch (level) {
            case "蓝色": {
                color = ResUtils.getColor(R.color.warning_blue);
                break;
            }
            case "黄色": {
                color = ResUtils.getColor(R.color.warning_yellow);
                break;
            }
            case "橙色": {
                color = ResUtils.getColor(R.color.warning_orange);
                break;
            }
            case "红色": {
                color = ResUtils.getColor(R.color.warning_red);
                break;
            }
        }
        return color;
    }

}
