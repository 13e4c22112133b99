/*
 * Builds a bottom-anchored Android dialog with year, month and optional day wheels that can switch
 * between solar (Gregorian) and lunar dates, and reports the choice through DialogListener. The
 * constructor inflates the layout, finds the views, fills the year list once, and fills the month
 * and day lists from today's date. The anonymous Dialog's onCreate later applies the texts,
 * listeners and lists, then positions the wheels. selectedYear, selectedMonth and selectedDay hold
 * the current choice in whichever system calendarType names, and every wheel change, tab switch or
 * setDate refills the dependent lists from them. Confirm converts a lunar choice to a solar date
 * before handing it to the listener.
 */
package app.calendar.picker;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanberia.library_ui.R;
import com.lanberia.library_ui.timepicker.TabSelectorView;
import com.lanberia.library_ui.timepicker.TinyNumberPicker;

import util.lunar.LunarCalendar;
import com.blankj.utilcode.util.ScreenUtils;
import app.almanac.lunar.LunarConverter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class CalendarPickerDialog implements View.OnClickListener,
        TinyNumberPicker.OnValueChangedListener<PickerItem>,
        TabSelectorView.TabSelectedListener {

    /**
     * Built in the constructor, but its onCreate runs on the first show(). Set title, the button
     * texts, showEveryYear, everyYearSelected, cancelableOutside and dialogWidth before show(), or
     * they have no effect.
     */
    public Dialog dialog;
    public CharSequence title;
    public CharSequence confirmText;
    public CharSequence cancelText;
    public CharSequence everyYearText;
    /**
     * Index 0 is the solar tab and index 1 the lunar tab; onCreate and TabClickListener both rely
     * on that order.
     */
    public List<String> tabTitles = new ArrayList();
    public boolean showEveryYear;

    public TextView mTextViewTitle;
    public TextView mTextViewConfirm;
    public TextView mTextViewCancel;

    public TextView everyYearTextView;			// “每年显示”的文本
    public ImageView everyYearTag;		// “每年显示”的开关
    public View everyYearView;			// “每年显示”选项
    public boolean everyYearSelected;		// 每年显示是否被选中

    public View rootView;
    public TabSelectorView tabSelector;
    public TinyNumberPicker<PickerItem> yearPicker;
    public TinyNumberPicker<PickerItem> monthPicker;
    public TinyNumberPicker<PickerItem> dayPicker;


    /**
     * Also decides whether the back key closes the dialog, see onKeyDown.
     */
    public boolean cancelableOutside;
    public Precision precision;
    /**
     * Sets how the selected values are read: SOLAR months are zero-based like java.util.Calendar,
     * while LUNAR months run 1 to 12 and leapMonth marks the leap copy.
     */
    public CalendarType calendarType = CalendarType.SOLAR;

    /**
     * Current choice in the system named by calendarType; in LUNAR mode these are the lunar year,
     * month and day.
     */
    public int selectedYear;
    public int selectedMonth;
    public int selectedDay;
    public int dialogWidth;
    /**
     * Only meaningful in LUNAR mode; when true, selectedMonth names the month whose leap copy is
     * chosen.
     */
    public boolean leapMonth;	// 是否闰月

    /**
     * Today's solar date with a zero-based month, captured once in the constructor and used to tag
     * today's entry in the solar day list.
     */
    public int todayYear;
    public int todayMonth;
    public int todayDay;



    /**
     * Years 1901 to 2099 with the year itself as count, shared by both calendar types.
     */
    public List<PickerItem> yearItems = new ArrayList<>();    // 年
    /**
     * SOLAR counts run 0 to 11. LUNAR counts run 1 to 12, plus a second entry with the same count
     * and type 1 right after the year's leap month.
     */
    public List<PickerItem> monthItems = new ArrayList<>();    // 月
    /**
     * Counts are day numbers starting at 1; fillDays rebuilds the list whenever the year, month or
     * type changes.
     */
    public List<PickerItem> dayItems = new ArrayList<>();    // 日

    public CalendarPickerDialog.DialogListener listener;

    public CalendarPickerDialog(
            Context context,
            Precision precision,
            CalendarType calendarType) {

        this.calendarType = calendarType;
        this.precision = precision;

        // The onCreate below reads fields that are assigned later in this constructor; that works
        // because it runs on show(), not here.
        dialog = new Dialog(context, R.style.CalendarPopupDialogAlertPick) {
            @Override
            public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // rootView was inflated in the constructor before any show() could happen.
                setContentView(rootView);
                if (getWindow() != null) {
                    getWindow().setGravity(Gravity.BOTTOM);
                }
                //设置Dialog宽度
                WindowManager.LayoutParams wlp = getWindow().getAttributes();
                wlp.width = dialogWidth;
                getWindow().setAttributes(wlp);
                // An empty text keeps the string from the layout.
                if (!TextUtils.isEmpty(title)) {
                    mTextViewTitle.setText(title);
                }
                if (!TextUtils.isEmpty(confirmText)) {
                    mTextViewConfirm.setText(confirmText);
                }
                if (!TextUtils.isEmpty(cancelText)) {
                    mTextViewCancel.setText(cancelText);
                }
                if (!TextUtils.isEmpty(everyYearText)) {
                    everyYearTextView.setText(everyYearText);
                }
                everyYearView.setVisibility(showEveryYear ? View.VISIBLE : View.GONE);


                mTextViewConfirm.setOnClickListener(CalendarPickerDialog.this);
                mTextViewCancel.setOnClickListener(CalendarPickerDialog.this);
                everyYearView.setOnClickListener(CalendarPickerDialog.this);
                setCanceledOnTouchOutside(cancelableOutside);

                setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (listener != null) {
                            listener.onDismiss(CalendarPickerDialog.this);
                        }
                    }
                });

                // The icon shows whatever everyYearSelected was set to before show(); later
                // toggles go through onClick.
                everyYearTag.setImageResource(
                        everyYearSelected ? R.mipmap.calendar_event_icon_switch_selected :
                                R.mipmap.calendar_event_icon_switch_unselected);

                tabSelector.setTabArray(tabTitles);
                tabSelector.setOnTabSelectedListener(CalendarPickerDialog.this);
                // Tab positions follow tabTitles: 1 for LUNAR, 0 for SOLAR.
                tabSelector.setCurrentPosition(
                        CalendarPickerDialog.this.calendarType == CalendarType.LUNAR ? 1 : 0
                );


                {
                    // Each wheel indexes its list from 0 to size-1; the lists come from the
                    // constructor or from later setDate and setCalendarType calls.
                    yearPicker.setMaxValue(yearItems.size() - 1);
                    yearPicker.setMinValue(0);
                    yearPicker.setDisplayedValues(yearItems);
                }
                {
                    monthPicker.setMaxValue(monthItems.size() - 1);
                    monthPicker.setMinValue(0);
                    monthPicker.setDisplayedValues(monthItems);
                }

                {
                    dayPicker.setMaxValue(dayItems.size() - 1);
                    dayPicker.setMinValue(0);
                    dayPicker.setDisplayedValues(dayItems);
                }

                // Positions the wheels only after all three lists are installed.
                updatePickerValues();
            }

            @Override
            public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
                // 不允许点击外部取消时，返回键也不关闭
                if (keyCode == KeyEvent.KEYCODE_BACK && !cancelableOutside) {
                    return true;
                }
                return super.onKeyDown(keyCode, event);
            }
        };

        // 时间部分
        final Calendar calendar = Calendar.getInstance();
        todayYear = calendar.get(Calendar.YEAR);
        todayMonth = calendar.get(Calendar.MONTH);
        todayDay = calendar.get(Calendar.DAY_OF_MONTH);

        rootView = LayoutInflater
                .from(context)
                .inflate(R.layout.calendar_dialog_alert_time_picker, null);

        TextView textViewLunarInfo = rootView.findViewById(R.id.popup_lunar_info_text);

        tabSelector = rootView.findViewById(R.id.popup_tab_selector);


        mTextViewConfirm = rootView.findViewById(R.id.popup_button_confirm);
        mTextViewCancel = rootView.findViewById(R.id.popup_button_cancel);


        everyYearView = rootView.findViewById(R.id.popup_every_year);
        everyYearTag = rootView.findViewById(R.id.popup_every_year_tag);
        everyYearTextView = rootView.findViewById(R.id.popup_every_year_text);


        yearPicker = rootView.findViewById(R.id.popup_content_wheel_year);
        monthPicker = rootView.findViewById(R.id.popup_content_wheel_month);
        dayPicker = rootView.findViewById(R.id.popup_content_wheel_day);

        // Only the wheel's visibility depends on precision; day items are still built and
        // selectedDay is still tracked.
        if (precision == Precision.YEAR_MONTH) {
            dayPicker.setVisibility(View.GONE);
        } else {
            dayPicker.setVisibility(View.VISIBLE);
        }

        yearPicker.setOnValueChangedListener(this);
        monthPicker.setOnValueChangedListener(this);
        dayPicker.setOnValueChangedListener(this);

        tabTitles.add("公历");
        tabTitles.add("农历");

        cancelableOutside = true;
        dialogWidth = ScreenUtils.getScreenWidth();


        // 年
        {
            if (yearItems == null) {
                yearItems = new ArrayList<>();
            }
            yearItems.clear();
            // Each entry's count is the year itself, for example 2024 labelled "2024年".
            for (int i = 1901; i <= 2099; i++) {
                yearItems.add(new PickerItem(formatValue(i, 0),i));
            }
        }

        selectedYear = todayYear;
        selectedMonth = todayMonth;
        selectedDay = todayDay;


        // The lunar result array holds year, month, day and a leap flag that is positive for a
        // leap month; the input is today's solar date with a zero-based month.
        if (calendarType == CalendarType.LUNAR) {
            int[] lunarTit = LunarCalendar.toLunar(selectedYear, selectedMonth, selectedDay);
            selectedYear = lunarTit[0];
            selectedMonth = lunarTit[1];
            selectedDay = lunarTit[2];
            leapMonth = lunarTit[3] > 0;
        }

        // fillMonths and fillDays read selectedYear, selectedMonth and leapMonth, so these must be
        // final before the calls.
        fillMonths();

        fillDays();
    }

    /**
     * The second argument picks the unit: 0 is a year padded to four digits, 1 a month and 2 a day
     * padded to two, and anything else a bare two-digit number. For example formatValue(3, 1)
     * gives "03月".
     */
    public static String formatValue(int value, int calendarType) {
        if (calendarType == 0) {
            return String.format(Locale.getDefault(), "%04d年", value);
        } else if (calendarType == 1) {
            return String.format(Locale.getDefault(), "%02d月", value);
        } else if (calendarType == 2) {
            return String.format(Locale.getDefault(), "%02d日", value);
        }
        return String.format(Locale.getDefault(), "%02d", value);
    }

    /**
     * Uses the same unit codes as formatValue. A month uses fullLabelList at value-1, prefixed
     * with 闰 for a leap month, and is empty below 1. Days 10, 20 and 30 get fixed labels; any
     * other day joins shortLabelList at value/10 with labelList at value%10, so 15 uses
     * shortLabelList[1] and labelList[5]. A negative day gives an empty string.
     */
    public static String formatLunarValue(int value, int calendarType, boolean leapMonth) {
        if (calendarType == 0) {
            return String.format(Locale.getDefault(), "%04d年", value);
        } else if (calendarType == 1) {
            String valueString = "";
            if (value >= 1) {
                valueString = (leapMonth ? "闰" : "") + LunarCalendar.fullLabelList[(value - 1) % 12] + "月";
            }
            return valueString;
        } else if (calendarType == 2) {
            String dayString = "";
            if (value >= 0) {
                switch (value) {
                    case 10:
                        dayString = "初十";
                        break;
                    case 20:
                        dayString = "二十";
                        break;
                    case 30:
                        dayString = "三十";
                        break;
                    default:
                        dayString = new StringBuilder(LunarCalendar.shortLabelList[(int) Math.floor(value / 10.0) % 5])
                                .append(LunarCalendar.labelList[value % 10])
                                .toString();

                        break;

                }
            }
            return dayString;
        }
        return String.format(Locale.getDefault(), "%02d", value);
    }

    /**
     * Re-expresses the chosen day in the other system. The tab is moved first, even when the type
     * is unchanged, so a direct call also keeps the tab in step.
     */
    public final void setCalendarType(CalendarType type) {
        tabSelector.setCurrentPosition(type == CalendarType.SOLAR ? 0 : 1);
        if (type != calendarType) {
            Calendar calendar;
            // Leaving LUNAR: counts the days from lunar 1900 to the chosen lunar date and adds
            // them to 31 January 1900.
            if (calendarType == CalendarType.LUNAR) {
                int year = selectedYear;
                int month = selectedMonth;
                int day = selectedDay;
                boolean leapMonth = this.leapMonth;
                calendar = Calendar.getInstance();
                int offset = 0;
                int year_i = 1900;
                // Adds whole lunar years from 1900 up to the year before the chosen one.
                for (; year_i < year; year_i++) {
                    offset += LunarCalendar.getYearDays(year_i);
                }
                int month_i = 1;
                // Adds the months before the chosen one. When the year's leap month falls among
                // them, its leap copy's days are added too, since a leap month follows its regular
                // month.
                for (; month_i < month; month_i++) {
                    int leapMonth_i = LunarCalendar.getLeapMonth(year);
                    if (month_i == leapMonth_i) {
                        offset += LunarCalendar.getLeapDays(year);
                    }
                    offset += LunarCalendar.getMonthDays(year, month_i);
                }
                // A leap choice also skips past the regular month of the same number, for example
                // the regular fourth month when the leap fourth month is chosen.
                if (leapMonth) {
                    offset += LunarCalendar.getMonthDays(year, month_i);
                }
                // Uses day - 1 because day 1 of the month adds nothing.
                offset += day - 1;
                calendar = Calendar.getInstance();
                // Month index 0 is January; the time fields and milliseconds are cleared so the
                // base starts exactly at midnight.
                calendar.set(1900, 0, 31, 0, 0, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                calendar.add(Calendar.DATE, offset);
            } else {
                // Leaving SOLAR: the solar fields map straight onto a Calendar, which setDate then
                // converts.
                calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, selectedYear);
                calendar.set(Calendar.MONTH, selectedMonth);
                calendar.set(Calendar.DATE, selectedDay);
            }
            // Must be assigned before setDate so that setDate converts the Calendar into the new
            // system.
            calendarType = type;
            setDate(calendar);
            // Installs lists rebuilt from the new values, then repositions the wheels.
            updateMonthPicker();
            updateDayPicker();
            updatePickerValues();
        }
    }

    /**
     * Each branch stores the new wheel's count, applies the boundary resets for 1901 in SOLAR and
     * 2099 in LUNAR, and rebuilds the lists that depend on it. first records a reset so the wheels
     * are repositioned. Exceptions are printed and not passed back to the picker.
     */
    @Override
    public void onValueChanged(TinyNumberPicker picker,
                               PickerItem oldVal, PickerItem newVal) {
        if (newVal != null) {
            if (picker == yearPicker) {
                // 修改年
                try {
                    boolean first = false;
                    selectedYear = newVal.count;
                    if (calendarType == CalendarType.SOLAR) {
                        // 公历最早时间
                        if (selectedYear == 1901) {
                            // In 1901, a month below 0 or January with a day below 1 resets to 1
                            // January.
                            if (selectedMonth < 0 || (selectedMonth == 0 && selectedDay < 1)) {
                                selectedMonth = 0;
                                selectedDay = 1;
                                first = true;
                            }
                        }
                    } else if (calendarType == CalendarType.LUNAR) {
                        // 农历最晚时间
                        if (selectedYear == 2099) {
                            // In 2099, a month past 11 or month 11 with a day past 31 resets to
                            // the last day of month 11.
                            if (selectedMonth > 11 || (selectedMonth == 11 && selectedDay > 31)) {
                                selectedMonth = 11;
                                selectedDay = LunarCalendar.getMonthDays(selectedYear, 11);
                                first = true;
                            }
                        }
                    }
                    // A new lunar year may have a different leap month or none, so the leap choice
                    // is dropped.
                    if (calendarType == CalendarType.LUNAR) {
                        leapMonth = false;
                    }
                    updateMonthPicker();
                    updateDayPicker();
                    if (selectedDay > dayItems.size()) {
                        selectedDay = dayItems.size();
                        first = true;
                    }
                    // LUNAR always repositions, because the rebuilt month list may differ in
                    // length and in where its leap entry sits.
                    if (first || calendarType == CalendarType.LUNAR) {
                        updatePickerValues();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (picker == monthPicker) {
                // 修改月
                try {
                    boolean first = false;
                    selectedMonth = newVal.count;
                    if (calendarType == CalendarType.SOLAR) {
                        // 公历最早时间
                        if (selectedYear == 1901) {
                            if (selectedMonth < 1) {
                                selectedMonth = 0;
                                first = true;
                            }
                        }
                    } else if (calendarType == CalendarType.LUNAR) {
                        // 农历最晚时间
                        if (selectedYear == 2099) {
                            if (selectedMonth > 11) {
                                selectedMonth = 11;
                                first = true;
                            }
                        }
                    }
                    if (calendarType == CalendarType.LUNAR) {
                        // The leap copy of a month is the item with type 1 and the same count, so
                        // type alone tells leap from regular.
                        leapMonth = newVal.getType() == 1;
                    }
                    updateMonthPicker();
                    updateDayPicker();
                    // Reads back the day the rebuilt day wheel now shows, so selectedDay matches
                    // it.
                    PickerItem day = dayPicker.getCurrentValue();
                    if (day != null) {
                        selectedDay = day.count;
                    }
                    if (first) {
                        updatePickerValues();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (picker == dayPicker) {
                // 修改日
                try {
                    boolean first = false;
                    selectedDay = newVal.count;
                    if (calendarType == CalendarType.SOLAR) {
                        // 公历最早时间
                        if (selectedYear == 1901) {
                            if (selectedMonth < 0 || (selectedMonth == 1 && selectedDay < 1)) {
                                selectedMonth = 0;
                                selectedDay = 1;
                                first = true;
                            }
                        }
                    } else if (calendarType == CalendarType.LUNAR) {
                        // 农历最晚时间
                        if (selectedYear == 2099) {
                            if (selectedMonth > 12 || (selectedMonth == 12 && selectedDay > 31)) {
                                selectedMonth = 11;
                                selectedDay = 31;
                                first = true;
                            }
                        }
                    }
                    if (first) {
                        updatePickerValues();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 更新天数
     */
    public final void updateDayPicker() {
        // Installs the refilled list but does not reposition the wheel; see updatePickerValues.
        fillDays();
        dayPicker.setMaxValue(dayItems.size() - 1);
        dayPicker.setMinValue(0);
        dayPicker.setDisplayedValues(dayItems);
        dayPicker.postInvalidate();
    }

    /**
     * 更新月份
     */
    public final void updateMonthPicker() {
        // Same as updateDayPicker, but for the month wheel; the lunar list length changes with the
        // year's leap month.
        fillMonths();
        monthPicker.setMaxValue(monthItems.size() - 1);
        monthPicker.setMinValue(0);
        monthPicker.setDisplayedValues(monthItems);
        monthPicker.postInvalidate();
    }

    /**
     * Loads a solar Calendar into the selection, converting it to lunar when calendarType is
     * LUNAR. It refills the lists but leaves the wheels untouched; a null Calendar changes
     * nothing.
     */
    public void setDate(Calendar calendar) {
        if (calendar != null) {
            selectedYear = calendar.get(Calendar.YEAR);
            selectedMonth = calendar.get(Calendar.MONTH);
            selectedDay = calendar.get(Calendar.DATE);
            int day = selectedDay;
            if (calendarType == CalendarType.LUNAR) {
                int[] lunarTit = LunarCalendar.toLunar(selectedYear, selectedMonth, day);
                selectedYear = lunarTit[0];
                selectedMonth = lunarTit[1];
                selectedDay = lunarTit[2];
                leapMonth = lunarTit[3] > 0;
            }
            fillMonths();
            fillDays();
        }
    }


    public final void fillDays() {
        if (dayItems == null) {
            dayItems = new ArrayList<>();
        }
        dayItems.clear();
        if (calendarType == CalendarType.LUNAR) {
            // A leap month takes its length from getLeapDays, a regular one from getMonthDays.
            int days = !leapMonth ? LunarCalendar.getMonthDays(selectedYear, selectedMonth) : LunarCalendar.getLeapDays(selectedYear);
            for (int i = 1; i <= days; i++) {
                // Lunar day labels carry no weekday; count i runs from 1 to the month length.
                dayItems.add(new PickerItem(formatLunarValue(i, 2, leapMonth),i));
            }
        } else {
            int year = selectedYear;
            int month = selectedMonth;
            int days;
            // Month index 1 is February. A year divisible by 4 but not 100, or divisible by 400,
            // gives 29, so 2000 gets 29 and 1900 gets 28.
            if (month == 1) {
                // 二月按闰年判断天数
                days = ((year % 4 == 0) && (year % 100 != 0) || (year % 400 == 0)) ? 29 : 28;
            } else {
                if (month < 0) month = 0;
                // Other months read solarMonthDays by zero-based index; a negative month is
                // treated as January.
                days = LunarCalendar.solarMonthDays[month % LunarCalendar.solarMonthDays.length];
            }
            Calendar cal = Calendar.getInstance();
            // Walks the month one day at a time from the 1st so each label gets its real weekday.
            cal.set(selectedYear, selectedMonth, 1);
            for (int i = 1; i <= days; i++) {
                int year_ = cal.get(Calendar.YEAR);
                int mont_ = cal.get(Calendar.MONTH);
                int day_ = cal.get(Calendar.DATE);
                String label;
                // Today's entry shows 今天 in place of the weekday.
                if (todayYear == year_ && todayMonth == mont_ && todayDay == day_) {
                    label = String.format(Locale.getDefault(), "%02d日 今天", day_);
                } else {
                    int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
                    String weekDay;
                    if (dayOfWeek >= 1 && dayOfWeek <= 7) {
                        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, matching the
                        // Sunday-first row 0 of weekdayNames.
                        weekDay = CalendarUtils.weekdayNames[0][dayOfWeek - 1];
                    } else {
                        weekDay = "";
                    }
                    label = String.format(Locale.getDefault(), "%02d日 %s", day_, weekDay);
                }
                dayItems.add(new PickerItem(label, i));
                cal.add(Calendar.DATE, 1);
            }
        }
    }

    public final void fillMonths() {
        if (monthItems == null) {
            monthItems = new ArrayList<>();
        }
        monthItems.clear();
        if (calendarType == CalendarType.LUNAR) {
            // getLeapMonth gives the year's leap month number; its leap copy is inserted right
            // after the regular month with type 1.
            int mleap = LunarCalendar.getLeapMonth(selectedYear);
            for (int i = 1; i <= 12; i++) {
                monthItems.add(new PickerItem(formatLunarValue(i, 1, false), i));
                if (mleap == i) {
                    monthItems.add(new PickerItem(formatLunarValue(i, 1, true), i, 1));
                }
            }
        } else {
            for (int i = 1; i <= 12; i++) {
                // Solar counts are zero-based like java.util.Calendar, so label 01月 carries count
                // 0.
                monthItems.add(new PickerItem(formatValue(i, 1), (i - 1)));
            }
        }
    }


    /**
     * Moves each wheel to a label formatted from the current selection; solar months add 1 because
     * selectedMonth is zero-based. Only the wheel positions change, so the item lists must already
     * be rebuilt for the selection.
     */
    public final void updatePickerValues() {
        if (calendarType == CalendarType.LUNAR) {
            yearPicker.setValue(formatLunarValue(selectedYear, 0, leapMonth));
            monthPicker.setValue(formatLunarValue(selectedMonth, 1, leapMonth));
            dayPicker.setValue(formatLunarValue(selectedDay, 2, leapMonth));
        } else {
            yearPicker.setValue(formatValue(selectedYear, 0));
            monthPicker.setValue(formatValue(selectedMonth + 1, 1));
            dayPicker.setValue(formatValue(selectedDay, 2));
        }
    }


    public void show() {
        try {
            // Exceptions from Dialog.show are printed instead of thrown.
            if (dialog != null) dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Confirm always reports a solar date with a zero-based month; type records which tab the
        // date was picked on.
        if (view.getId() == R.id.popup_button_confirm) {
            dialog.dismiss();
            if (listener != null) {
                int year = selectedYear;
                int month = selectedMonth;
                int day = selectedDay;
                if (calendarType == CalendarType.LUNAR) {
                    // 农历转公历
                    int lunarYear = selectedYear;
                    int lunarMonth = selectedMonth;
                    int lunarDay = selectedDay;
                    boolean isLeap = leapMonth;
                    // 1. 处理农历年
                    int dayCyclical = LunarConverter.yearTableA[lunarYear - LunarConverter.yearTableA[0]];
                    // 2. 处理闰月偏移
                    int leapMonth = LunarConverter.extractBits(dayCyclical, 4, 13);
                    // lunarMonth becomes the number of months before the chosen one. With leap
                    // month 4: leap 4 gives 4, regular 3 gives 2, and regular 6 stays 6 because
                    // the leap month counts among the months before it.
                    if (isLeap) {
                        // 传入闰月
                        lunarMonth = leapMonth;
                    } else {
                        if (lunarMonth <= leapMonth || leapMonth == 0) {
                            // 前面没有闰月，之前的月份数为 lunarMonth - 1
                            lunarMonth--;
                        }
                    }
                    // 3. 累计天数
                    long daysFix = 0;
                    // A set bit adds 30 days and a clear one 29, reading from bit 12 downward, one
                    // bit per preceding month.
                    for (int i = 0; i < lunarMonth; i++) {
                        // 大月30天，小月29天
                        daysFix += (LunarConverter.extractBits(dayCyclical, 1, 12 - i) == 1) ? 30 : 29;
                    }
                    // daysFix is now the 1-based day number within the lunar year.
                    daysFix += lunarDay;

                    // yearTableB packs a start date for the lunar year into year, month and day
                    // bit fields, unpacked below.
                    int offset = LunarConverter.yearTableB[lunarYear - LunarConverter.yearTableB[0]];

                    int tmpYear = LunarConverter.extractBits(offset, 12, 9);
                    int tmpMonth = LunarConverter.extractBits(offset, 4, 5);
                    int tmpDay = LunarConverter.extractBits(offset, 5, 0);

                    long jd = LunarConverter.toJulianDay(tmpYear, tmpMonth, tmpDay);
                    // Subtracts 1 because the start date itself is day 1.
                    jd = jd + daysFix - 1;

                    // 通过julian day获取公历
                    long c = (10000L * jd + 14780) / 3652425;
                    long ddd = jd - (365L * c + c / 4 - c / 100 + c / 400);
                    if (ddd < 0) {
                        c--;
                        ddd = jd - (365L * c + c / 4 - c / 100 + c / 400);
                    }
                    long mmm = (100 * ddd + 52) / 3060;
                    long solarYear = (mmm + 2) / 12 + c;
                    long solarMonth = (mmm + 2) % 12 + 1;
                    long solarDay = ddd - (mmm * 306 + 5) / 10 + 1;
                    int[] solar = new int[4];
                    solar[0] = (int) solarYear;
                    solar[1] = (int) solarMonth;
                    solar[2] = (int) solarDay;

                    year = solar[0];
                    // Converts back to a zero-based month to match the solar branch.
                    month = solar[1] - 1;
                    day = solar[2];
                }

                SelectedDate selectedDate = new SelectedDate();
                selectedDate.year = year;
                selectedDate.month = month;
                selectedDate.day = day;
                selectedDate.type = calendarType;
                listener.onConfirm(this, selectedDate);
            }
        } else if (view.getId() == R.id.popup_button_cancel) {
            dialog.cancel();
            if (listener != null) {
                listener.onCancel(this);
            }
        } else if (view.getId() == R.id.popup_every_year) {
            // Only flips the flag and the icon; SelectedDate does not carry it, so callers read
            // everyYearSelected themselves.
            everyYearSelected = !everyYearSelected;
            everyYearTag.setImageResource(
                    everyYearSelected ? R.mipmap.calendar_event_icon_switch_selected :
                            R.mipmap.calendar_event_icon_switch_unselected
            );
        }
    }

    /**
     * onConfirm and onCancel are called from the button handler. onDismiss comes from the dismiss
     * listener set in onCreate, so it also fires after confirm and cancel.
     */
    public interface DialogListener {
        void onConfirm(CalendarPickerDialog dialog, SelectedDate date);

        void onCancel(CalendarPickerDialog dialog);

        void onDismiss(CalendarPickerDialog dialog);
    }

    /**
     * An inner class, so each instance belongs to a dialog; month is zero-based.
     */
    public class SelectedDate {
        public int year;
        public int month;
        public int day;
        public CalendarType type;

        public CalendarType getType() {
            return type;
        }
    }

    public enum Precision {
        YEAR_MONTH_DAY,
        YEAR_MONTH
    }

    public enum CalendarType {
        LUNAR, SOLAR
    }
}
