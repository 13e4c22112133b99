package com.lanberia.library_weather.wnl.module.mibelia;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import com.lanberia.library_ui.timepicker.TinyNumberPicker;
import com.lanberia.library_weather.R;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Date calculator: the days between today and the same day a year on, picked on the end date's year wheel. */
@RunWith(RobolectricTestRunner.class)
public class CalculateDateJobTest {

    @Test
    public void endDateAYearOnGivesTheYearsDayCount() {
        CalculateDateActivity activity = Robolectric.buildActivity(CalculateDateActivity.class).setup().get();
        activity.findViewById(R.id.rel_end_time).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TinyNumberPicker<?> year = dialog.findViewById(R.id.popup_content_wheel_year);
        year.measure(View.MeasureSpec.makeMeasureSpec(240, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        year.layout(0, 0, 240, 500);
        // One wheel row is 100 px: dragging up by most of a row selects the next year.
        drag(year, 250, 170);
        dialog.findViewById(R.id.popup_button_confirm).performClick();

        Calendar today = Calendar.getInstance();
        Calendar next = (Calendar) today.clone();
        next.add(Calendar.YEAR, 1);
        long days = TimeUnit.MILLISECONDS.toDays(next.getTimeInMillis() - today.getTimeInMillis());
        assertEquals(String.valueOf(days), ((TextView) activity.findViewById(R.id.tv_result)).getText().toString());
    }

    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, toY, 0));
    }
}
