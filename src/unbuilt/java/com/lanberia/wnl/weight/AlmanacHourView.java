/*
 * Lays out one equal-width column per stem entry, each inflated from a shared layout holding three
 * text lines. The column at the current hour position is coloured red and the others use the dark
 * font colour. Both constructors fix horizontal orientation, and bindHours rebuilds every child on
 * each call.
 */
package com.lanberia.wnl.weight;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lanberia.wnl.R;

import com.blankj.utilcode.util.ArrayUtils;

public class AlmanacHourView extends LinearLayout {

    /**
     * Holds the value from the last bindHours call. It is public, so a direct write changes what
     * the getter returns but recolours nothing until the next bind.
     */
    public int currentHourPosition;

    public AlmanacHourView(Context context) {
        super(context);

        initHorizontal();
    }

    public AlmanacHourView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initHorizontal();
    }

    public final void initHorizontal() {
        setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * The column count follows celestialStems.length. Shorter branch or hate arrays leave trailing
     * columns without that line, and extra entries in longer arrays are ignored. A position
     * outside the columns, such as -1, highlights nothing.
     */
    public void bindHours(String[] celestialStems, String[] earthlyBranches, String[] hoursHate, int currentHourPosition) {

        if (getContext() == null) {
            return;
        }

        this.currentHourPosition = currentHourPosition;

        // Children are removed before the emptiness check, so binding an empty or null array
        // leaves the view blank instead of showing stale hours.
        removeAllViews();

        if (ArrayUtils.isEmpty(celestialStems) || ArrayUtils.isEmpty(earthlyBranches) || ArrayUtils.isEmpty(hoursHate)) {
            return;
        }

        for (int i = 0; i < celestialStems.length; i++) {
            // Inflated with no parent, so the layout's root params are dropped and replaced by the
            // weighted params set below.
            View hourView = LayoutInflater.from(getContext()).inflate(R.layout.view_almanac_hour, null);
            TextView tvCelestialStem = hourView.findViewById(R.id.tv_celestialStem);
            TextView tvEarthlyBranch = hourView.findViewById(R.id.tv_earthlyBranch);
            TextView tvHoursHate = hourView.findViewById(R.id.tv_hour_hate);
            String celestialStem = celestialStems[i];
            if (!TextUtils.isEmpty(celestialStem)) {
                tvCelestialStem.setText(celestialStem);
            }

            if (i < earthlyBranches.length) {
                String earthlyBranch = earthlyBranches[i];
                if (!TextUtils.isEmpty(earthlyBranch)) {
                    tvEarthlyBranch.setText(earthlyBranch);
                }
            }

            if (i < hoursHate.length) {
                String hoursHateItem = hoursHate[i];
                if (!TextUtils.isEmpty(hoursHateItem)) {
                    tvHoursHate.setText(hoursHateItem);
                }
            }

            // Example: with currentHourPosition 3, only the fourth column's three lines take
            // wnl_app_red.
            tvCelestialStem.setTextColor(getResources().getColor(i == currentHourPosition ? R.color.wnl_app_red : R.color.wnl_font_black_2));
            tvEarthlyBranch.setTextColor(getResources().getColor(i == currentHourPosition ? R.color.wnl_app_red : R.color.wnl_font_black_2));
            tvHoursHate.setTextColor(getResources().getColor(i == currentHourPosition ? R.color.wnl_app_red : R.color.wnl_font_black_2));
            // Zero width with weight 1 splits the row's width equally among the columns; twelve
            // columns would each get one twelfth.
            LayoutParams layoutParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1;
            hourView.setLayoutParams(layoutParams);

            addView(hourView);
        }
    }

    public int getCurrentHourPosition() {
        return currentHourPosition;
    }
}
