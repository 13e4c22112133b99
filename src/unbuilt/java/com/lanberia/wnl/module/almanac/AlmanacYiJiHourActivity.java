/*
 * Lists hour items for the day selected in AlmanacState and scrolls the list to the entry for the
 * current clock time. onCreate sets the layout, and initViews styles the status bar, looks up the
 * views and wires the back button. scrollToCurrentHour then creates the layout manager and
 * adapter, fills them from YiJiHourHelper and positions the list.
 */
package com.lanberia.wnl.module.almanac;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.wnl.R;
import com.lanberia.wnl.module.almanac.adapter.AlmanacYiJiHourAdapter;
import com.lanberia.library_base.base.BaseActivity;

import lib.calendar.almanac.data.AlmanacDayInfo;
import lib.calendar.almanac.data.hour.YiJiHourHelper;
import lib.calendar.almanac.state.select.AlmanacState;

import java.util.Calendar;

/**
 * 列表-选中天的宜忌时间分布
 *
 */
@Route(path = "/wnl/yiJiHour")
public class AlmanacYiJiHourActivity extends BaseActivity {
    /**
     * 返回按钮
     */
    public ImageView backImage;

    /**
     * RecyclerView
     */
    public RecyclerView recyclerView;

    /**
     * LayoutManager
     */
    public LinearLayoutManager layoutManager;

    /**
     * Adapter
     */
    public AlmanacYiJiHourAdapter adapter;

    /**
     * 1、初始化状态栏
     */
    public final void initStatusBar() {
        ImmersionBar.with(this)
            .statusBarView(findViewById(R.id.wnl_status_bar_view))
            .statusBarColor(R.color.transparent)
            .statusBarDarkFont(false)
            .statusBarAlpha(0.0f)
            .init();
    }

    /**
     * 2、滚动到当前时辰
     */
    public final void scrollToCurrentHour() {
        // The layout manager and adapter are attached before the null check. With no selected day,
        // or no calendar on it, the screen shows an empty list instead of failing.
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AlmanacYiJiHourAdapter();
        recyclerView.setAdapter(adapter);
        AlmanacDayInfo almanacDayInfo = AlmanacState.getInstance().getSelectedDay();
        if (almanacDayInfo == null || almanacDayInfo.getCalendar() == null) {
            return;
        }
        Calendar calendar = almanacDayInfo.getCalendar();
        // 每个时辰两小时，23点起为子时
        int currentHourIndex = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1) / 2 % 12;
        adapter.replaceItems(YiJiHourHelper.getInstance().getHourItems(calendar));
        if (recyclerView != null) {
            recyclerView.scrollToPosition(currentHourIndex);
        }
        if (layoutManager != null) {
            // scrollToPosition only brings the item into view. scrollToPositionWithOffset with
            // offset 0 then aligns it with the top of the list.
            layoutManager.scrollToPositionWithOffset(currentHourIndex, 0);
        }
    }

    /**
     * 3、初始化View
     */
    public final void initViews() {
        // 初始化状态栏
        initStatusBar();
        // 1、初始化View
        backImage = findViewById(R.id.img_back);
        // recyclerView
        recyclerView = findViewById(R.id.recycler_yi_ji_hour);
        // Must come after the lookup above, since backImage is used without a null check.
        backImage.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);

        //  页面初始化
        setContentView(R.layout.activity_yi_ji_hour);

        // 初始化View
        initViews();

        // 宜忌时间分布
        scrollToCurrentHour();
    }
}
