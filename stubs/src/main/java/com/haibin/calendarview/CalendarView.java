// Stand-in for the CalendarView library (com.haibin.calendarview): a week bar over a pager of month pages.
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Layout attributes, read by name in any namespace: month_view and week_bar_view (class names of
 * the MonthView and WeekBar subclasses, built with their (Context) constructor), calendar_height
 * (row height, default 56dp), week_bar_height (default 40dp), week_start_with (1 Sunday, 2 Monday,
 * 7 Saturday), min_year and max_year (default 1971 and 2055).
 */
public class CalendarView extends FrameLayout {
    public static final int WEEK_START_WITH_SUN = 1;
    public static final int WEEK_START_WITH_MON = 2;
    public static final int WEEK_START_WITH_SAT = 7;

    int mItemHeight;
    private int mMinYear = 1971;
    private int mMaxYear = 2055;
    private int mWeekStart = WEEK_START_WITH_SUN;
    private Class<?> mMonthViewClass;
    private Map<String, Calendar> mSchemeDatesMap;
    private Calendar mSelectedCalendar;
    private Calendar mCurrentDate;
    private OnCalendarSelectListener mCalendarSelectListener;
    private final WeekBar mWeekBar;
    private final ViewPager mMonthPager;
    private boolean mSilentPageChange;

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public CalendarView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Reads only the seven attributes listed above, matched by name; the library reads them from
     * its declared styleable and also takes many more, such as colours, text sizes and
     * select_mode, which this stub ignores.
     */
    public CalendarView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mItemHeight = dimension(context, attrs, "calendar_height", (int) (56 * density));
        int weekBarHeight = dimension(context, attrs, "week_bar_height", (int) (40 * density));
        mWeekStart = integer(context, attrs, "week_start_with", WEEK_START_WITH_SUN);
        mMinYear = integer(context, attrs, "min_year", mMinYear);
        mMaxYear = Math.max(mMinYear, integer(context, attrs, "max_year", mMaxYear));
        mMonthViewClass = classOf(attrs, "month_view");
        mWeekBar = newWeekBar(context, classOf(attrs, "week_bar_view"));
        mWeekBar.onWeekStartChange(mWeekStart);

        mCurrentDate = today();
        mSelectedCalendar = dayOf(mCurrentDate.year, mCurrentDate.month, mCurrentDate.day);

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(mWeekBar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, weekBarHeight));
        // Only a month pager is built; the library also has a week pager and a year view, so there
        // is no week or year mode here.
        mMonthPager = new ViewPager(context);
        mMonthPager.setId(View.generateViewId());
        mMonthPager.setAdapter(new MonthAdapter());
        mMonthPager.setCurrentItem(pageOf(mCurrentDate.year, mCurrentDate.month), false);
        mMonthPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (!mSilentPageChange) {
                    onMonthSwiped(position);
                }
            }
        });
        column.addView(mMonthPager, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, mItemHeight * 6));
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mCalendarSelectListener = listener;
    }

    public Calendar getSelectedCalendar() {
        return mSelectedCalendar;
    }

    public int getCurDay() {
        return mCurrentDate.day;
    }

    public int getCurMonth() {
        return mCurrentDate.month;
    }

    public int getCurYear() {
        return mCurrentDate.year;
    }

    /**
     * The range is whole years only; the library also bounds it by month and day (min_year_month,
     * max_year_day and the like), which this stub lacks.
     */
    public boolean isInRange(Calendar calendar) {
        return calendar != null && calendar.year >= mMinYear && calendar.year <= mMaxYear;
    }

    public void scrollToCurrent() {
        scrollToCurrent(false);
    }

    public void scrollToCurrent(boolean smoothScroll) {
        scrollToCalendar(mCurrentDate.year, mCurrentDate.month, mCurrentDate.day, smoothScroll, true);
    }

    public void scrollToCalendar(int year, int month, int day) {
        scrollToCalendar(year, month, day, false, true);
    }

    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll) {
        scrollToCalendar(year, month, day, smoothScroll, true);
    }

    /** Selects the day (month 1-based) and shows its month; the listener hears of it only when invokeListener. */
    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll, boolean invokeListener) {
        Calendar target = dayOf(year, month, day);
        if (!isInRange(target)) {
            return;
        }
        select(target, smoothScroll);
        if (invokeListener && mCalendarSelectListener != null) {
            mCalendarSelectListener.onCalendarSelect(mSelectedCalendar, false);
        }
    }

    /** Marks days: the map's keys are each Calendar's toString(), its values carry scheme and schemeColor. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        mSchemeDatesMap = schemeDates;
        applyScheme(mSelectedCalendar);
        update();
    }

    public void clearSchemeDate() {
        mSchemeDatesMap = null;
        mSelectedCalendar.copySchemeFrom(null);
        update();
    }

    public void setWeekStarWithSun() {
        setWeekStart(WEEK_START_WITH_SUN);
    }

    public void setWeekStarWithMon() {
        setWeekStart(WEEK_START_WITH_MON);
    }

    public void setWeekStarWithSat() {
        setWeekStart(WEEK_START_WITH_SAT);
    }

    /** Moves the today mark when the date has changed since the view was made. */
    public void updateCurrentDate() {
        Calendar now = today();
        if (!now.equals(mCurrentDate)) {
            mCurrentDate = now;
            update();
        }
    }

    /** Rebuilds and redraws the month pages (schemes, today, selection) and runs their preview hook again. */
    public void update() {
        for (int i = 0; i < mMonthPager.getChildCount(); i++) {
            View child = mMonthPager.getChildAt(i);
            if (child instanceof BaseMonthView) {
                ((BaseMonthView) child).rebuild();
            }
        }
    }

    private void setWeekStart(int weekStart) {
        if (mWeekStart == weekStart) {
            return;
        }
        mWeekStart = weekStart;
        mWeekBar.onWeekStartChange(weekStart);
        update();
    }

    private void select(Calendar target, boolean smoothScroll) {
        mSelectedCalendar = target;
        mSilentPageChange = true;
        mMonthPager.setCurrentItem(pageOf(target.year, target.month), smoothScroll);
        mSilentPageChange = false;
        update();
    }

    void onDayClicked(Calendar calendar) {
        if (!isInRange(calendar)) {
            if (mCalendarSelectListener != null) {
                mCalendarSelectListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        select(dayOf(calendar.year, calendar.month, calendar.day), true);
        if (mCalendarSelectListener != null) {
            mCalendarSelectListener.onCalendarSelect(mSelectedCalendar, true);
        }
    }

    /** A swipe to another month selects today there, or else that month's first day. */
    private void onMonthSwiped(int position) {
        int year = mMinYear + position / 12;
        int month = position % 12 + 1;
        mSelectedCalendar = year == mCurrentDate.year && month == mCurrentDate.month
                ? dayOf(year, month, mCurrentDate.day) : dayOf(year, month, 1);
        update();
        if (mCalendarSelectListener != null) {
            mCalendarSelectListener.onCalendarSelect(mSelectedCalendar, false);
        }
    }

    private int pageOf(int year, int month) {
        int page = (year - mMinYear) * 12 + month - 1;
        return Math.max(0, Math.min(page, (mMaxYear - mMinYear + 1) * 12 - 1));
    }

    /** The 42 days shown for a month, starting on the week's first day. */
    List<Calendar> buildMonth(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int lead = (c.get(java.util.Calendar.DAY_OF_WEEK) - mWeekStart + 7) % 7;
        c.add(java.util.Calendar.DAY_OF_MONTH, -lead);
        List<Calendar> days = new ArrayList<>(42);
        for (int i = 0; i < 42; i++) {
            Calendar day = dayOf(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                    c.get(java.util.Calendar.DAY_OF_MONTH));
            day.isCurrentMonth = day.year == year && day.month == month;
            days.add(day);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    private Calendar dayOf(int year, int month, int day) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        Calendar result = new Calendar();
        result.year = c.get(java.util.Calendar.YEAR);
        result.month = c.get(java.util.Calendar.MONTH) + 1;
        result.day = c.get(java.util.Calendar.DAY_OF_MONTH);
        int week = c.get(java.util.Calendar.DAY_OF_WEEK);
        result.week = week - 1;
        result.isWeekend = week == java.util.Calendar.SATURDAY || week == java.util.Calendar.SUNDAY;
        result.isLeapYear = (result.year % 4 == 0 && result.year % 100 != 0) || result.year % 400 == 0;
        result.isCurrentMonth = true;
        result.isCurrentDay = mCurrentDate != null && result.equals(mCurrentDate);
        Lunar lunar = Solar.fromYmd(result.year, result.month, result.day).getLunar();
        result.lunar = lunar.getDay() == 1 ? lunar.getMonthInChinese() + "月" : lunar.getDayInChinese();
        result.solarTerm = lunar.getJieQi();
        applyScheme(result);
        return result;
    }

    private void applyScheme(Calendar day) {
        day.copySchemeFrom(mSchemeDatesMap == null ? null : mSchemeDatesMap.get(day.toString()));
    }

    private static Calendar today() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        Calendar result = new Calendar();
        result.year = c.get(java.util.Calendar.YEAR);
        result.month = c.get(java.util.Calendar.MONTH) + 1;
        result.day = c.get(java.util.Calendar.DAY_OF_MONTH);
        result.isCurrentDay = true;
        return result;
    }

    private BaseMonthView newMonthView() {
        if (mMonthViewClass != null) {
            try {
                return (BaseMonthView) mMonthViewClass.getConstructor(Context.class).newInstance(getContext());
            } catch (ReflectiveOperationException | ClassCastException e) {
                throw new IllegalStateException("month_view " + mMonthViewClass.getName(), e);
            }
        }
        return new DefaultMonthView(getContext());
    }

    private static WeekBar newWeekBar(Context context, Class<?> type) {
        if (type != null) {
            try {
                return (WeekBar) type.getConstructor(Context.class).newInstance(context);
            } catch (ReflectiveOperationException | ClassCastException e) {
                throw new IllegalStateException("week_bar_view " + type.getName(), e);
            }
        }
        return new WeekBar(context);
    }

    private static int indexOf(AttributeSet attrs, String name) {
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if (name.equals(attrs.getAttributeName(i))) {
                    return i;
                }
            }
        }
        return -1;
    }

    private static Class<?> classOf(AttributeSet attrs, String name) {
        int i = indexOf(attrs, name);
        String value = i < 0 ? null : attrs.getAttributeValue(i);
        if (value == null || value.isEmpty()) {
            return null;
        }
        try {
            return Class.forName(value);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(name + " " + value, e);
        }
    }

    private static TypedArray typed(Context context, AttributeSet attrs, int i) {
        int id = attrs.getAttributeNameResource(i);
        return id == 0 ? null : context.obtainStyledAttributes(attrs, new int[]{id});
    }

    private static int dimension(Context context, AttributeSet attrs, String name, int fallback) {
        int i = indexOf(attrs, name);
        TypedArray a = i < 0 ? null : typed(context, attrs, i);
        if (a == null) {
            return fallback;
        }
        try {
            return a.getDimensionPixelSize(0, fallback);
        } finally {
            a.recycle();
        }
    }

    private static int integer(Context context, AttributeSet attrs, String name, int fallback) {
        int i = indexOf(attrs, name);
        TypedArray a = i < 0 ? null : typed(context, attrs, i);
        if (a == null) {
            return i < 0 ? fallback : attrs.getAttributeIntValue(i, fallback);
        }
        try {
            return a.getInt(0, fallback);
        } finally {
            a.recycle();
        }
    }

    private class MonthAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return (mMaxYear - mMinYear + 1) * 12;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            BaseMonthView page = newMonthView();
            page.setup(CalendarView.this, mMinYear + position / 12, position % 12 + 1);
            page.setTag(position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    /** Used when no month_view is given: the day numbers, with a ring round the selected day. */
    private static final class DefaultMonthView extends MonthView {
        DefaultMonthView(Context context) {
            super(context);
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
            float r = Math.min(mItemWidth, mItemHeight) / 2f - mSelectedPaint.getStrokeWidth();
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, r, mSelectedPaint);
            return true;
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
            mSchemePaint.setColor(calendar.schemeColor != 0 ? calendar.schemeColor : 0xFFC52C1F);
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight - mItemHeight / 8f, mItemHeight / 16f, mSchemePaint);
        }

        /**
         * Only the day number is drawn; the library's default month view also draws each day's
         * lunar text beneath it.
         */
        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
            canvas.drawText(String.valueOf(calendar.day), x + mItemWidth / 2f, y + mItemHeight / 2f + mTextBaseLine,
                    calendar.isCurrentMonth ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
}
