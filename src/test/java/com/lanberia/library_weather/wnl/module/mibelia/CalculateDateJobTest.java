/*
 * Robolectric tests of CalculateDateActivity. They cover picking a start date a year ahead on the
 * picker dialog's year wheel, switching the picker's tab away and back, and the plus-or-minus day
 * offset page. The picker tests open the dialog by clicking the start-time row and take
 * ShadowDialog's latest dialog. drag sends a down, move and up sequence of touch events to a view.
 */
package com.lanberia.library_weather.wnl.module.mibelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.lanberia.library_ui.timepicker.TabSelectorView;
import com.lanberia.library_ui.timepicker.TinyNumberPicker;
import com.lanberia.library_weather.R;
import com.nlf.calendar.Solar;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Date calculator: the days between today and the same day a year on, picked on the start date's year wheel and confirmed by the picker's 确定 (within a 640dp screen); a day offset. */
@RunWith(RobolectricTestRunner.class)
public class CalculateDateJobTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void startDateAYearOnGivesTheYearsDayCount() {
        CalculateDateActivity activity = Robolectric.buildActivity(CalculateDateActivity.class).setup().get();
        activity.findViewById(R.id.rel_start_time).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Idling the main looper lets the dialog's pending layout run before the button's
        // visibility is checked.
        ShadowLooper.idleMainLooper();
        // getGlobalVisibleRect returns false when no part of the button lies on screen.
        assertTrue(dialog.findViewById(R.id.popup_button_confirm).getGlobalVisibleRect(new Rect()));
        TinyNumberPicker<?> year = dialog.findViewById(R.id.popup_content_wheel_year);
        // The wheel is measured and laid out by hand at 240 by 500 px, so the drag distance below
        // maps to a known number of rows.
        year.measure(View.MeasureSpec.makeMeasureSpec(240, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        year.layout(0, 0, 240, 500);
        // One wheel row is 100 px: dragging up by most of a row selects the next year.
        drag(year, 250, 170);
        // Confirming is expected to close the dialog and apply the picked date.
        dialog.findViewById(R.id.popup_button_confirm).performClick();
        assertFalse(dialog.isShowing());

        Calendar today = Calendar.getInstance();
        Calendar next = (Calendar) today.clone();
        next.add(Calendar.YEAR, 1);
        // The expected result is 365 days for a span without 29 February and 366 for a span with
        // it. toDays drops any part of a day.
        long days = TimeUnit.MILLISECONDS.toDays(next.getTimeInMillis() - today.getTimeInMillis());
        assertEquals(String.valueOf(days), ((TextView) activity.findViewById(R.id.tv_result)).getText().toString());
        String shown = ((TextView) activity.findViewById(R.id.tv_start_time)).getText().toString();
        // The start date must begin with the date a year on, in yyyy.MM.dd form, followed by a
        // slash; the text after the slash is not checked.
        assertTrue(shown, shown.startsWith(new SimpleDateFormat("yyyy.MM.dd").format(next.getTime()) + "/"));
    }

    @Test
    public void thePickersLunarTabAndBackKeepsTheDay() {
        CalculateDateActivity activity = Robolectric.buildActivity(CalculateDateActivity.class).setup().get();
        activity.findViewById(R.id.rel_start_time).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TabSelectorView tabs = dialog.findViewById(R.id.popup_tab_selector);
        // Tab 1 and then tab 0 are clicked before confirming, and the start date shown must still
        // be today's.
        tabs.tabViews.get(1).performClick();
        tabs.tabViews.get(0).performClick();
        dialog.findViewById(R.id.popup_button_confirm).performClick();

        String shown = ((TextView) activity.findViewById(R.id.tv_start_time)).getText().toString();
        assertTrue(shown, shown.startsWith(new SimpleDateFormat("yyyy.MM.dd").format(new Date()) + "/"));
    }

    @Test
    public void offsetQueryAnswersOnTheDirectionCheckedAtStart() {
        CalculateDateActivity activity = Robolectric.buildActivity(CalculateDateActivity.class).setup().get();
        View page = null;
        // The last CalculatePlusOrMinusFragment in the list supplies the page; page stays null if
        // there is none.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CalculatePlusOrMinusFragment) page = fragment.getView();
        }
        ((EditText) page.findViewById(R.id.et_day)).setText("10");
        // No direction is chosen before the query, and the expected result is 10 days earlier, the
        // direction the page starts with.
        page.findViewById(R.id.bt_query).performClick();

        Solar day = Solar.fromDate(new Date()).next(-10);
        String result = ((TextView) page.findViewById(R.id.tv_result)).getText().toString();
        // Month and day are built without zero padding, for example year.3.5, and a space follows
        // them.
        assertTrue(result, result.startsWith(day.getYear() + "." + day.getMonth() + "." + day.getDay() + " "));
        assertEquals(View.VISIBLE, page.findViewById(R.id.rel_result).getVisibility());
    }

    /**
     * All three events share downTime t and x = 100, with event times t, t + 10 and t + 20. The
     * move jumps straight from fromY to toY.
     */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, toY, 0));
    }
}
