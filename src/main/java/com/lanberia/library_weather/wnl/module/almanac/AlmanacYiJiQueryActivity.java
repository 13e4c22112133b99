/*
 * Searches a date range for days whose almanac lists a given activity as suitable or unsuitable,
 * and shows the matches with a count. onCreate reads the routed name and isYiMode, sets the range
 * from today to 90 days later, and wires pickers whose callbacks validate and replace startDate or
 * endDate. It then calls loadResults, which runs collectMatchingDays on an IO thread. Back on the
 * main thread, it stores the full list in results and hands that list, or its weekend subset, to
 * the adapter and showTotal. updateDateLabels redraws both date labels and the description
 * whenever a date changes.
 */
package com.lanberia.library_weather.wnl.module.almanac;

import android.app.Application;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.library_base.base.BaseActivity;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.core.db.CalendarDatabase;
import com.lanberia.library_weather.wnl.core.db.mdoel.DBModern2Model;
import com.lanberia.library_weather.wnl.module.almanac.adapter.AlmanacYiJiQueryAdapter;

import ui.util.StringUtils;
import app.init.SdkBootstrapApplication;
import calendar.date.CalendarDate;
import calendar.repository.CalendarRepository;
import app.almanac.ui.YiJiQueryDateClickListener;
import app.almanac.ui.YiJiQuerySolarClickListener;
import app.almanac.ui.YiJiQueryToggleListener;
import app.calendar.datepicker.DatePickerHelper;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Callers are expected to pass the "name" and "isYiMode" extras, which fill the fields below.
 */
@Route(path = "/wnl/yiJiQuery")
/**
 * 宜忌查询页面
 *
 */
public class AlmanacYiJiQueryActivity extends BaseActivity {

    public TextView titleView;
    public ImageView backView;
    public LinearLayout startTimeLayout;
    public LinearLayout endTimeLayout;
    public TextView startTimeView;
    public TextView endTimeView;
    public ImageView switchView;
    public TextView totalView;
    public TextView descView;
    public RecyclerView recyclerView;

    /**
     * The activity term searched for and shown in the title; when empty, the title and description
     * are left unchanged.
     */
    @Autowired
    public String name;

    /**
     * True searches the getDayYi() list of each day, false the getDayJi() list, and the title prefix
     * follows the same choice.
     */
    @Autowired
    public boolean isYiMode;

    /**
     * 为 true 时只显示周末的日期
     */
    public boolean weekendsOnly;

    public CalendarDate startDate;
    public CalendarDate endDate;
    public AlmanacYiJiQueryAdapter adapter;
    /**
     * Holds the full, unfiltered search result, so weekend filtering can be applied without
     * running the search again.
     */
    public List<AlmanacYiJiQueryAdapter.DayInfo> results;

    /**
     * Their listener callbacks are assigned in onCreate; the click listeners on the two date rows
     * receive this activity.
     */
    public DatePickerHelper startDateListener;
    public DatePickerHelper endDateListener;


    /**
     * Builds a sentence ending in the count, then colors and enlarges only the digits. For a total
     * of 12, the span covers the first occurrence of "12" in the text.
     */
    public final void showTotal(int total) {
        String content = new StringBuilder("近期").append(isYiMode ? "宜" : "忌")
                .append(name).append("的日子共有").append(total).append("天").toString();
        SpannableString value = new SpannableString(content);
        int start = content.indexOf(String.valueOf(total));
        int end = start + String.valueOf(total).length();
        Application application = SdkBootstrapApplication.instance;
        // Without an application context the color falls back to 0.
        int color = application == null ? 0 : ContextCompat.getColor(application, R.color.wnl_app_red);
        value.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 30dp 换算为像素，拿不到屏幕密度时按 3 倍密度计算
        float dp = 30.0F;
        float size = 0.0F;
        if (dp != 0.0F) {
            boolean converted = false;
            Application context = SdkBootstrapApplication.instance;
            if (context != null) {
                Resources resources = context.getResources();
                if (resources != null) {
                    float density = resources.getDisplayMetrics().density;
                    // For example, a density of 2.75 gives 30*2.75+0.5=83.0, which becomes 83 px
                    // after the int cast.
                    size = density == 0.0F ? dp * 3.0F + 0.5F : density * dp + 0.5F;
                    converted = true;
                }
            }
            if (!converted) {
                size = dp * 3.0F + 0.5F;
            }
        }
        value.setSpan(new AbsoluteSizeSpan((int) size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        totalView.setText(value);
    }

    /**
     * Keeps only Saturday and Sunday entries, skipping null entries and entries without a
     * calendar. It leaves results untouched and updates both the adapter and the count.
     */
    public final void filterWeekends() {
        if (results == null) {
            return;
        }
        List<AlmanacYiJiQueryAdapter.DayInfo> filteredResults = new ArrayList<>();
        for (AlmanacYiJiQueryAdapter.DayInfo dayInfo : results) {
            if (dayInfo != null && dayInfo.calendar != null) {
                Calendar calendar = dayInfo.calendar;
                int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                if (dayOfWeek == Calendar.SUNDAY || dayOfWeek == Calendar.SATURDAY) {
                    filteredResults.add(dayInfo);
                }
            }
        }
        if (adapter != null) {
            adapter.replaceItems(filteredResults);
            showTotal(filteredResults.size());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_yi_ji_query);

        startDate = new CalendarDate();
        endDate = new CalendarDate();
        // The default range ends 90 days after today, inside the 180-day limit the pickers
        // enforce.
        Calendar endCalendar = endDate.calendar;
        if (endCalendar != null) {
            endCalendar.add(Calendar.DAY_OF_YEAR, 90);
        }

        StringUtils.initStatusBar(ImmersionBar.with(this).statusBarView(findViewById(R.id.wnl_status_bar_view)),
                R.color.transparent, false, 0f);

        titleView = findViewById(R.id.tv_title);
        backView = findViewById(R.id.img_back);
        startTimeLayout = findViewById(R.id.linear_start_time);
        endTimeLayout = findViewById(R.id.linear_end_time);
        startTimeView = findViewById(R.id.tv_start_solar_time);
        endTimeView = findViewById(R.id.tv_end_time);
        switchView = findViewById(R.id.img_switch);
        totalView = findViewById(R.id.tv_total);
        descView = findViewById(R.id.tv_desc);
        recyclerView = findViewById(R.id.recycler_yi_ji_query);

        startDateListener = new DatePickerHelper();
        endDateListener = new DatePickerHelper();

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The toggle, start and end click listeners receive this activity so they can act on its
        // state.
        switchView.setOnClickListener(new YiJiQueryToggleListener(this));

        startTimeLayout.setOnClickListener(new YiJiQuerySolarClickListener(this));
        endTimeLayout.setOnClickListener(new YiJiQueryDateClickListener(this));
        startDateListener.listener = date -> {
            if (date != null) {
                // Accepts a new start only when endDate.daysBetween returns a value from 1 to 180;
                // otherwise the old range is kept and a message is shown.
                long days = endDate.daysBetween(date);
                if (days > 180 || days <= 0) {
                    ToastUtils.showShort("只能查询180天以内的数据");
                } else {
                    startDate = date;
                    updateDateLabels();
                    loadResults();
                }
            }
        };
        endDateListener.listener = date -> {
            // The same 1 to 180 rule applies, measured from the chosen end back to the current
            // startDate.
            long days = date.daysBetween(startDate);
            if (days > 180 || days <= 0) {
                ToastUtils.showShort("只能查询180天以内的数据");
            } else {
                endDate = date;
                updateDateLabels();
                loadResults();
            }
        };

        if (!TextUtils.isEmpty(name)) {
            titleView.setText(new StringBuilder().append(isYiMode ? "宜" : "忌").append(name).toString());
        }
        // Fills the labels with the default range before the first search completes.
        updateDateLabels();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AlmanacYiJiQueryAdapter();
        recyclerView.setAdapter(adapter);
        loadResults();
    }

    /**
     * Each call starts an independent search, and results and the adapter take whichever result
     * arrives last. A failure leaves the current list and total unchanged.
     */
    public final void loadResults() {
        if (startDate == null || endDate == null) {
            return;
        }
        Observable.fromCallable(new Callable<List<AlmanacYiJiQueryAdapter.DayInfo>>() {
                    @Override
                    public List<AlmanacYiJiQueryAdapter.DayInfo> call() throws Exception {
                        Calendar startCalendar = startDate.syncTimeToNow();
                        Calendar endCalendar = endDate.syncTimeToNow();
                        // The cap of 200 limits the scan to at most 201 days, even if the range
                        // were wider.
                        return collectMatchingDays(startCalendar, endCalendar, name, isYiMode, 200);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<AlmanacYiJiQueryAdapter.DayInfo>>() {
                    @Override
                    public void accept(List<AlmanacYiJiQueryAdapter.DayInfo> dayInfos) throws Throwable {
                        results = dayInfos;
                        if (weekendsOnly) {
                            filterWeekends();
                        } else if (adapter != null) {
                            adapter.replaceItems(dayInfos);
                            showTotal(results == null ? 0 : results.size());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {

                    }
                });
    }

    /**
     * 遍历开始与结束日期区间内，包含指定宜忌词条的所有日期。
     *
     * @param start   开始时间
     * @param end     结束时间
     * @param title   宜忌文案
     * @param yiMode  宜忌标志
     * @param maxSize 每次查询最大天数
     */
    public final List<AlmanacYiJiQueryAdapter.DayInfo> collectMatchingDays(Calendar start, Calendar end, String title, boolean yiMode, int maxSize) {
        // A null start, end or title gives an empty list rather than an exception.
        List<AlmanacYiJiQueryAdapter.DayInfo> results = new ArrayList<>();
        if (start == null || end == null || title == null) {
            return results;
        }
        long startTime = start.getTimeInMillis();
        long endTime = end.getTimeInMillis();
        Calendar currentTime = Calendar.getInstance();
        // Cloned so that advancing day by day does not move the caller's start calendar.
        Calendar loopCalendar = (Calendar) start.clone();
        // Counts whole days between the two instants by dividing epoch milliseconds by 86,400,000,
        // regardless of order. For example, Jan 1 to Jan 31 gives 30, and the inclusive loop below
        // then checks 31 days.
        long loopCount = Math.abs((endTime / (1000 * 60 * 60 * 24)) - (startTime / (1000 * 60 * 60 * 24)));
        loopCount = Math.min(loopCount, maxSize);
        for (int i = 0; i <= loopCount; i++) {
            Lunar loopLunar;
            if (loopCalendar == null) {
                loopLunar = null;
            } else {
                Solar solarDate = Solar.fromYmdHms(loopCalendar.get(Calendar.YEAR), loopCalendar.get(Calendar.MONTH) + 1, loopCalendar.get(Calendar.DAY_OF_MONTH),
                        loopCalendar.get(Calendar.HOUR_OF_DAY), loopCalendar.get(Calendar.MINUTE), loopCalendar.get(Calendar.SECOND));
                loopLunar = new Lunar(solarDate);
            }
            if (loopLunar == null) {
                Calendar now = Calendar.getInstance();
                loopLunar = Solar.fromYmdHms(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
                        now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND)).getLunar();
            }
            // The match is a contains check of title against the chosen list for that day.
            boolean match = yiMode ? loopLunar.getDayYi().contains(title) : loopLunar.getDayJi().contains(title);
            if (match) {
                AlmanacYiJiQueryAdapter.DayInfo dayInfo = new AlmanacYiJiQueryAdapter.DayInfo();
                long secondsFromNow = (loopCalendar.getTimeInMillis() - currentTime.getTimeInMillis()) / 1000L;
                // Each match stores its own copy, because loopCalendar keeps advancing after this
                // iteration.
                dayInfo.calendar = (Calendar) loopCalendar.clone();
                dayInfo.lunarInfo = loopLunar;
                results.add(dayInfo);
            }
            loopCalendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        return results;
    }

    /**
     * 更新时间文案
     */
    public final void updateDateLabels() {
        String lunarStr;
        String calendarStr;
        String weekCn;
        if (startDate != null) {
            Calendar calendar = startDate.syncTimeToNow();
            if (calendar != null) {
                lunarStr = CalendarRepository.getInstance().getLunarDateText(startDate.syncTimeToNow());
                calendarStr = startDate.format2("yyyy-MM-dd");
                weekCn = startDate.getWeekName();
                startTimeView.setText(calendarStr + "  " + weekCn + "  " + lunarStr);
            }
        }
        if (endDate != null) {
            Calendar calendar = endDate.syncTimeToNow();
            if (calendar != null) {
                lunarStr = CalendarRepository.getInstance().getLunarDateText(endDate.syncTimeToNow());
                calendarStr = endDate.format2("yyyy-MM-dd");
                weekCn = endDate.getWeekName();
                endTimeView.setText(calendarStr + "  " + weekCn + "  " + lunarStr);
            }
        }
        CalendarRepository repository = CalendarRepository.getInstance();
        DBModern2Model value = null;
        if (!TextUtils.isEmpty(name)) {
            CalendarDatabase database = repository.database;
            if (database != null) {
                // The lookup by name runs on the calling thread; the description is set only when
                // a record with a non-null value is found.
                value = database.modern2Dao().findByName(name);
            }
        }
        if (value != null && value.getValue() != null) {
            descView.setText(name + "：" + value.getValue());
        }
    }

}
