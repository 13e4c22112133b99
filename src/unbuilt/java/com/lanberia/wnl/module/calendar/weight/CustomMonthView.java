/*
 * Draws a month grid cell by cell: a rounded box around the day, a badge for the "休" and "班"
 * schemes, the day number, one line of secondary text picked from solar-term and festival lookups,
 * and an optional festival tag below. The constructor prepares shared Paint fields and the badge
 * geometry in pixels, and p() resizes the secondary-text paints to d's text size. u() draws the
 * box, filled or outlined depending on isCurrentDay(), while v() draws the content. Paints are
 * fields reused for every cell, so v() sets their colours on each call instead of relying on what
 * the previous cell left.
 */
package com.lanberia.wnl.module.calendar.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import com.haibin.calendarview.MonthView;
import com.lanberia.notepad.db.entity.FestivalEntity;
import com.lanberia.wnl.R;
import com.lanberia.wnl.core.db.mdoel.DBFestivalModel;

import base.common.lib.util.ResUtils;
import base.app.data.DataRepository;
import base.app.calendar.data.festival.FestivalManager;
import base.app.calendar.data.term.SolarTermUtils;

import java.util.Calendar;
import java.util.List;

/***
 * 自定义带农历的日历控件
 */
public class CustomMonthView extends MonthView {

    // 选择框
    public Paint strokePaint = new Paint();
    /**
     * Fills the box u() draws for isCurrentDay() cells, in the same colour as strokePaint.
     */
    public Paint fillPaint = new Paint();
    /**
     * White bold 9dp text drawn inside the "休" or "班" badge circle.
     */
    public Paint holidayTextPaint = new Paint();
    /**
     * Used for getLunar() text only when a festival entry has an empty short name and
     * getSolarTerm() is non-empty.
     */
    public Paint solarTextPaint = new Paint();
    /**
     * Red draws solar terms, lunar festivals and solar festivals; green draws short names of
     * non-lunar FestivalManager entries.
     */
    public Paint greenTextPaint = new Paint(), redTextPaint = new Paint();
    /**
     * Fills the badge circle; v() sets its colour per scheme before each draw.
     */
    public Paint markPaint;
    /**
     * Translucent fill for isCurrentDay() cells that v() draws while not selected.
     */
    public Paint selectedBgPaint = new Paint();
    /**
     * Centred white 8dp text for the festival tag.
     */
    public Paint markTextPaint;
    public Paint weekendTextPaint = new Paint();
    /**
     * Background of the festival tag drawn near the bottom of a cell.
     */
    public Paint disabledBgPaint;

    /**
     * Badge radius and inset from the cell's top-right corner, in pixels after dp2px.
     */
    public float markRadius;
    public int markPadding;
    /**
     * Vertical offset from markPadding below the cell top to the badge text baseline.
     */
    public float textBaseline;

    public CustomMonthView(Context context) {
        super(context);

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(this.getResources().getColor(R.color.wnl_app_red));
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(5);

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(this.getResources().getColor(R.color.wnl_app_red));
        fillPaint.setAntiAlias(true);
        fillPaint.setStrokeWidth(5);

        holidayTextPaint.setTextSize(dp2px(context, 9));
        holidayTextPaint.setColor(Color.WHITE);
        holidayTextPaint.setAntiAlias(true);
        holidayTextPaint.setFakeBoldText(true);

        solarTextPaint.setColor(0xff3A8C1D);
        solarTextPaint.setAntiAlias(true);
        solarTextPaint.setTextAlign(Paint.Align.CENTER);

        redTextPaint.setColor(this.getResources().getColor(R.color.wnl_app_red));
        redTextPaint.setAntiAlias(true);
        redTextPaint.setTextAlign(Paint.Align.CENTER);

        greenTextPaint.setColor(this.getResources().getColor(R.color.wnl_app_green));
        greenTextPaint.setAntiAlias(true);
        greenTextPaint.setTextAlign(Paint.Align.CENTER);

        markPaint = new Paint();
        markPaint.setAntiAlias(true);
        markPaint.setStyle(Paint.Style.FILL);
        markPaint.setTextAlign(Paint.Align.CENTER);
        markPaint.setFakeBoldText(true);
        markPaint.setColor(Color.WHITE);

        selectedBgPaint.setAntiAlias(true);
        selectedBgPaint.setStyle(Paint.Style.FILL);
        selectedBgPaint.setColor(0x33BD9D76);

        weekendTextPaint.setAntiAlias(true);
        weekendTextPaint.setStyle(Paint.Style.FILL);
        weekendTextPaint.setTextAlign(Paint.Align.CENTER);
        weekendTextPaint.setColor(Color.RED);

        markTextPaint = new Paint();
        markTextPaint.setTextSize(dp2px(context, 8));
        markTextPaint.setColor(0xFFFFFFFF);
        markTextPaint.setAntiAlias(true);
        markTextPaint.setTextAlign(Paint.Align.CENTER);

        disabledBgPaint = new Paint();
        disabledBgPaint.setStyle(Paint.Style.FILL);
        disabledBgPaint.setColor(0xFFBD9D76);
        disabledBgPaint.setAntiAlias(true);

        // Example at density 3: 7dp gives 21.5, truncated to 21 px, and 3dp gives 9.5, truncated
        // to 9 px.
        markRadius = dp2px(getContext(), 7);
        markPadding = dp2px(getContext(), 3);
        int textMargin = dp2px(context, 2);

        Paint.FontMetrics metrics = markPaint.getFontMetrics();
        // Starts at the badge centre, markRadius down, subtracts the descent and adds half the
        // full font height taken from markPaint's default text size, then moves one more dp down.
        textBaseline = markRadius - metrics.descent + (metrics.bottom - metrics.top) / 2 + dp2px(getContext(), 1);
    }

    /**
     * Adds 0.5 before the int cast so positive values round to the nearest pixel: 9dp at density
     * 2.625 is 23.625, plus 0.5 is 24.125, giving 24.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void p() {
        int temp = Math.min(q, p) / 11;
        // Copies d's text size, used for getLunar() text in v(), to the three secondary-text
        // paints so terms and festival names match it.
        solarTextPaint.setTextSize(d.getTextSize());
        redTextPaint.setTextSize(d.getTextSize());
        greenTextPaint.setTextSize(d.getTextSize());
    }

    @Override
    public void t(Canvas canvas, com.haibin.calendarview.Calendar calendar, int x, int y) {
        // Only recolours weekendTextPaint according to e(calendar); nothing is drawn here.
        if (e(calendar)) {
            weekendTextPaint.setColor(Color.WHITE);
        } else {
            weekendTextPaint.setColor(Color.GRAY);
        }
    }

    @Override
    public boolean u(Canvas canvas, com.haibin.calendarview.Calendar calendar, int x, int y, boolean hasScheme) {
        // Cells for which isCurrentDay() is true get a filled rounded box; all others get only an outline,
        // and 5px insets keep neighbouring boxes apart.
        if (calendar.isCurrentDay()) {
            RectF rect = new RectF();
            rect.left = x + 5;
            rect.right = x + q - 5;
            rect.top = y + 5;
            // The bottom also gives up p/10 using integer division: with p equal to 100 the box
            // runs from y+5 to y+85.
            rect.bottom = y + p-5 -  p / 10;
            canvas.drawRoundRect(rect,20,20,fillPaint);
        } else {
            RectF rect = new RectF();
            rect.left = x + 5;
            rect.right = x + q - 5;
            rect.top = y + 5;
            rect.bottom = y + p-5 - p / 10;
            canvas.drawRoundRect(rect,20,20,strokePaint);
        }
        return true;
    }

    @Override
    public void v(Canvas canvas, com.haibin.calendarview.Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        if (calendar == null) {
            return;
        }

        // The red, green, solar and tag paints are centre-aligned, so their text is centred on
        // this x.
        int cx = x + q / 2;
        int cy = p / 2;
        // The day-number baseline is r + y - p/5 and the secondary line r + y + p/20, a gap of
        // p/4; with p equal to 100 that is 25 px.
        int top = y - p / 5;

        // An isCurrentDay() cell that is not selected gets a translucent fill here, because u() is not the
        // hook drawing it in that case.
        if (calendar.isCurrentDay() && !isSelected) {
            RectF rect = new RectF();
            rect.left = x + 5;
            rect.right = x + q - 5;
            rect.top = y + 5;
            rect.bottom = y + p - 5 - p / 10;
            canvas.drawRoundRect(rect,20,20,selectedBgPaint);
        }

        // Only the exact schemes "休" and "班" get a badge, differing only in circle colour; any
        // other scheme draws nothing here.
        if (hasScheme && calendar.getScheme() != null) {
            if (calendar.getScheme().equals("休")) {
                markPaint.setColor(Color.parseColor("#FF3A8C1D"));
                float markTextW = markPaint.measureText("休") / 2;
                canvas.drawCircle(x + q - markPadding - markRadius / 2, y + markPadding + markRadius, markRadius, markPaint);

                holidayTextPaint.setColor(Color.parseColor("#FFFFFF"));
                canvas.drawText(calendar.getScheme(), x + q - markPadding - markRadius - markTextW / 2, y + markPadding + textBaseline, holidayTextPaint);
            } else if (calendar.getScheme().equals("班")) {
                markPaint.setColor(Color.parseColor("#C52C1F"));
                float markTextW = markPaint.measureText("班") / 2;
                canvas.drawCircle(x + q - markPadding - markRadius / 2, y + markPadding + markRadius, markRadius, markPaint);

                holidayTextPaint.setColor(Color.parseColor("#FFFFFF"));
                canvas.drawText(calendar.getScheme(), x + q - markPadding - markRadius - markTextW / 2, y + markPadding + textBaseline, holidayTextPaint);
            }

        }

        // When both isWeekend() and isCurrentMonth() are true, paints b and j switch to a red tone; other cells use the
        // neutral greys. Both branches reset every paint because the paints are shared across
        // cells.
        if (calendar.isWeekend() && calendar.isCurrentMonth()) {
            b.setColor(0xffC52C1F);
            d.setColor(0xff585252);
            c.setColor(0xffdddddd);
            j.setColor(0xffCD3131);
            g.setColor(0xff777777);
            f_4.setColor(0xffdddddd);
        } else {
            b.setColor(0xff333333);
            d.setColor(0xff585252);
            c.setColor(0xffdddddd);
            j.setColor(0xff565656);
            g.setColor(0xff777777);
            f_4.setColor(0xffdddddd);
        }

        // Selected isCurrentDay() cells draw all text white over the red fill. The other branch restores the
        // colours so the next cell does not inherit white.
        if (calendar.isCurrentDay() && isSelected) {
            b.setColor(0xffffffff);
            d.setColor(0xffffffff);
            greenTextPaint.setColor(0xffffffff);
            redTextPaint.setColor(0xffffffff);
            solarTextPaint.setColor(0xffffffff);
        } else {
            redTextPaint.setColor(ResUtils.getColor(R.color.wnl_app_red));
            greenTextPaint.setColor(ResUtils.getColor(R.color.wnl_app_green));
            solarTextPaint.setColor(0xff3A8C1D);
        }
        // Day numbers outside the current month use c instead of b.
        canvas.drawText(String.valueOf(calendar.getDay()), cx, r + top, calendar.isCurrentMonth() ?b : c);

        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, calendar.getYear());
        // java.util.Calendar months are zero-based, so month getMonth() is stored as getMonth() - 1. The time
        // fields keep the current time of day.
        cal.set(Calendar.MONTH, calendar.getMonth() - 1);
        cal.set(Calendar.DATE, calendar.getDay());
        // All four lookups run for every cell drawn, even though at most one result is shown.
        List<DBFestivalModel> festivalModels = FestivalManager.getInstance().getFestivals(cal);
        String jieqi = SolarTermUtils.getSolarTerm(cal);
        String lunarName = SolarTermUtils.getLunarFestival(cal);
        String solarName = SolarTermUtils.getSolarFestival(cal);
        String festivalName = null;
        // Secondary-line priority: solar term, then the first FestivalManager entry, then the
        // lunar festival, then the solar festival, and finally the text from getLunar(). Only one of
        // these is drawn.
        if (!TextUtils.isEmpty(jieqi)) {
            // A solar-term day shows the term even when the festival lookups also found names.
            canvas.drawText(jieqi,cx,r+y+p/20,calendar.isCurrentMonth()?redTextPaint:f_4);
        }else if (festivalModels != null && festivalModels.size() > 0) {
            // Only the first entry counts; its isLunar() flag picks red over green.
            DBFestivalModel festivalModel = festivalModels.get(0);
            if (!TextUtils.isEmpty(festivalModel.getShortName())) {
                if (!festivalModel.isLunar()) {
                    canvas.drawText(festivalModel.getShortName(), cx, r + y + p/20, calendar.isCurrentMonth() ? greenTextPaint : f_4);
                } else {
                    canvas.drawText(festivalModel.getShortName(), cx, r + y + p/20, calendar.isCurrentMonth() ? redTextPaint : f_4);
                }
            } else {
                // A festival entry with an empty short name falls back to the text from getLunar(), using
                // solarTextPaint when getSolarTerm() is non-empty.
                canvas.drawText(calendar.getLunar(), cx, r + y + p/20, calendar.isCurrentMonth() ? (!TextUtils.isEmpty(calendar.getSolarTerm()) ? solarTextPaint : d) : f_4);
            }
        }else if (!TextUtils.isEmpty(lunarName)){
            canvas.drawText(lunarName,cx,r+y+p/20,calendar.isCurrentMonth()?redTextPaint:f_4);
        }else if (!TextUtils.isEmpty(solarName )){
            canvas.drawText(solarName,cx,r+y+p/20,calendar.isCurrentMonth()?redTextPaint:f_4);
        }else{
            // Default when every lookup is empty: getLunar() text with d for current-month days
            // and f_4 otherwise.
            canvas.drawText(calendar.getLunar(), cx, r+y+p/20  , calendar.isCurrentMonth() ? d : f_4 );
        }

        // A second festival source, looked up by the key from getTimeInMillis(), draws a tag below the date.
        // Only its first entry is used.
        List<FestivalEntity> mFestivaList = DataRepository.getInstance().getFestivals(calendar.getTimeInMillis());
        festivalName = null;
        if (mFestivaList != null && mFestivaList.size() > 0) {
            festivalName = mFestivaList.get(0).getFestivalName();
        }

        if (!TextUtils.isEmpty(festivalName)) {
            // Names longer than four characters are cut to their first four, so a six-character
            // name keeps only characters one to four.
            if (festivalName.length() > 4) {
                festivalName = festivalName.substring(0, 4);
            }

            // The tag is inset 15 px on each side, starts p/10 below y + r and is 12dp tall, with
            // 2dp corner radii.
            RectF rect = new RectF();
            rect.left = x + 15;
            rect.right = x + q - 15;
            rect.top = y + r + p / 10;
            rect.bottom = y + r + p / 10 + dp2px(getContext(), 12);
            canvas.drawRoundRect(rect, dp2px(getContext(), 2), dp2px(getContext(), 2), disabledBgPaint);

            // The baseline sits 9dp below the tag top, inside its 12dp height.
            canvas.drawText(festivalName, cx, y + r + p / 10 + dp2px(getContext(), 9), markTextPaint);
        }
    }
}
