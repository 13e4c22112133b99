/*
 * Shows the twelve two-hour almanac slots for one date and scrolls to the slot that covers the
 * current clock hour. After the router injects sourceType, onCreate picks the date from one of two
 * caches and converts it through syncTimeToNow into a Lunar instance. It takes that instance's getTimes()
 * list and wraps up to twelve entries into adapter rows. If the chosen cache yields no date, the
 * list stays empty and no scroll happens.
 */
package com.lanberia.library_weather.wnl.module.almanac;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.library_base.base.BaseActivity;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.module.almanac.adapter.AlmanacYiJiHourAdapter;

import ui.util.StringUtils;
import calendar.date.CalendarDate;
import app.almanac.ui.AlmanacDateCache;
import calendar.CalendarDateCache;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarTime;
import com.nlf.calendar.Solar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@Route(path = "/wnl/yiJiHour")
public class AlmanacYiJiHourActivity extends BaseActivity {

    /**
     * Filled by the router from the "from" extra. A value of 1 selects CalendarDateCache, and any
     * other value selects AlmanacDateCache.
     */
    @Autowired(name = "from")
    public int sourceType = 0;

    public ImageView backView;
    public RecyclerView recyclerView;
    public AlmanacYiJiHourAdapter adapter;
    public LinearLayoutManager layoutManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before sourceType is read below; otherwise the default 0 is always used.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_yi_ji_hour);
        StringUtils.initStatusBar(ImmersionBar.with(this).statusBarView(findViewById(R.id.wnl_status_bar_view)),
                R.color.transparent, false, 0f);

        backView = findViewById(R.id.img_back);
        recyclerView = findViewById(R.id.recycler_yi_ji_hour);

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AlmanacYiJiHourAdapter();
        recyclerView.setAdapter(adapter);

        CalendarDate calendar;
        if (sourceType == 1) {
            calendar = CalendarDateCache.getInstance().getCalendar();
        } else {
            calendar = AlmanacDateCache.getInstance().loadAlmanacDate();
        }
        if (calendar != null) {
            Calendar calendar1 = calendar.syncTimeToNow();
            // Stays null when syncTimeToNow returns null, so the fallback below builds the value
            // from the current moment instead.
            Lunar lunarDate = null;
            if (calendar1 != null) {
                Solar solarDate = Solar.fromYmdHms(calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH) + 1, calendar1.get(Calendar.DAY_OF_MONTH),
                        calendar1.get(Calendar.HOUR_OF_DAY), calendar1.get(Calendar.MINUTE), calendar1.get(Calendar.SECOND));
                lunarDate = new Lunar(solarDate);
            }
            if (lunarDate == null) {
                Calendar now = Calendar.getInstance();
                lunarDate = Solar.fromYmdHms(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
                        now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND)).getLunar();
            }
            java.util.Calendar calendar2 = java.util.Calendar.getInstance();
            // Maps the current hour to one of twelve two-hour slots, where slot 0 spans 23:00 to
            // 00:59. For example, hour 23 gives 24/2=12 and 12%12=0, hour 0 gives 0, and hour 13
            // gives 7. It reads the device clock, not the displayed date.
            int index = ((calendar2.get(Calendar.HOUR_OF_DAY) + 1) / 2) % 12;
            List<LunarTime> indexs;
            indexs = lunarDate.getTimes();
            List<AlmanacYiJiHourAdapter.AlmanacYiJiHourData> indexData = new ArrayList<>();
            // Always produces exactly twelve rows; when getTimes() returns fewer entries, the extra rows
            // keep an unset almanac.
            for (int i = 0; i < 12; i++) {
                AlmanacYiJiHourAdapter.AlmanacYiJiHourData data = new AlmanacYiJiHourAdapter.AlmanacYiJiHourData();
                if (indexs.size() > i) {
                    data.almanac = indexs.get(i);
                }
                indexData.add(data);
            }
            adapter.replaceItems(indexData);
            if (recyclerView != null) {
                recyclerView.scrollToPosition(index);
            }
            if (layoutManager != null) {
                // The offset form pins the slot's row to the top of the list rather than only
                // bringing it into view.
                layoutManager.scrollToPositionWithOffset(index, 0);
            }
        }
    }

}
