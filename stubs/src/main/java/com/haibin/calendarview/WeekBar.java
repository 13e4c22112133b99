// Stand-in for the CalendarView library's (com.haibin.calendarview) week bar: the weekday names above the month.
package com.haibin.calendarview;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WeekBar extends LinearLayout {
    private static final String[] NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    public WeekBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        // Subclasses bring their own layout; only the plain bar writes the names itself.
        if (getClass() == WeekBar.class) {
            for (int i = 0; i < 7; i++) {
                TextView label = new TextView(context);
                label.setGravity(Gravity.CENTER);
                label.setTextColor(0xFF333333);
                addView(label, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
            onWeekStartChange(CalendarView.WEEK_START_WITH_SUN);
        }
    }

    /** weekStart is CalendarView.WEEK_START_WITH_SUN, _MON or _SAT. */
    protected void onWeekStartChange(int weekStart) {
        if (getClass() != WeekBar.class) {
            return;
        }
        for (int i = 0; i < getChildCount() && i < 7; i++) {
            ((TextView) getChildAt(i)).setText(NAMES[(weekStart - 1 + i) % 7]);
        }
    }
}
