/*
 * Shows the twenty-four solar terms for a year that the router passes in. onCreate first injects
 * the "year" extra, then builds the title bar and list, creating SolarListAdapter with that year.
 * It finally fills the adapter from a fixed in-code list of names. Nothing is fetched: the names
 * never change, and only the year given to the adapter differs between openings.
 */
package com.lanberia.wnl.module.calendar;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.wnl.R;
import com.lanberia.wnl.module.calendar.adapter.SolarListAdapter;
import com.lanberia.library_base.base.BaseActivity;
import com.lanberia.library_ui.app.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 节气列表
 */
@Route(path = "/wnl/solarList")
public class SolarListActivity extends BaseActivity {

    public TitleBar titleBar;
    public RecyclerView recyclerView;
    public SolarListAdapter adapter;

    /**
     * Filled from the intent extra "year" by ARouter injection, and stays 0 when the extra is
     * missing.
     */
    @Autowired(name = "year")
    public int year;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the adapter is built below, because the adapter takes year at
        // construction and would otherwise get 0.
        ARouter.getInstance().inject(SolarListActivity.this);

        setContentView(R.layout.activity_solar_list);
        initStatusBar();

        titleBar = findViewById(R.id.title_bar_solar_list);
        recyclerView = findViewById(R.id.recycler_solar_list);

        titleBar.setLeftButtonClickListener(new TitleBar.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }
        });

        // The int is passed by value, so a later change to the year field does not reach this
        // adapter.
        adapter = new SolarListAdapter(year);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        loadSolarTerms();

    }

    public final void initStatusBar() {
        ImmersionBar.with(SolarListActivity.this)
                .statusBarView(findViewById(R.id.wnl_status_bar_view))
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .statusBarAlpha(0f)
                .init();
    }

    /**
     * 加载节气
     */
    public final void loadSolarTerms() {

        // Names are added in order through the year starting from 小寒, six per block, giving 24
        // items. List position is the only ordering the adapter receives.
        List<String> solarTerms = new ArrayList<>();

        solarTerms.add("小寒");
        solarTerms.add("大寒");
        solarTerms.add("立春");
        solarTerms.add("雨水");
        solarTerms.add("惊蛰");
        solarTerms.add("春分");

        solarTerms.add("清明");
        solarTerms.add("谷雨");
        solarTerms.add("立夏");
        solarTerms.add("小满");
        solarTerms.add("芒种");
        solarTerms.add("夏至");

        solarTerms.add("小暑");
        solarTerms.add("大暑");
        solarTerms.add("立秋");
        solarTerms.add("处暑");
        solarTerms.add("白露");
        solarTerms.add("秋分");

        solarTerms.add("寒露");
        solarTerms.add("霜降");
        solarTerms.add("立冬");
        solarTerms.add("小雪");
        solarTerms.add("大雪");
        solarTerms.add("冬至");

        // The full list is handed to the adapter in a single call.
        adapter.replaceItems(solarTerms);
    }
}
