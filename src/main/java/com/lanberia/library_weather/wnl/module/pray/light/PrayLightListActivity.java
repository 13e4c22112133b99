/*
 * Two-page prayer light screen, with the light list fragment on page 0 and "my list" on page 1 of
 * a ViewPager. Two bottom tabs mirror the current page. The lightMode route extra chooses the
 * starting page in onCreate, and is read again in onNewIntent when the activity is reused.
 * selectTab keeps both tab selection states and the title in step with the chosen page. The tab
 * and page listeners receive the activity so they can drive the pager and selectTab.
 */
package com.lanberia.library_weather.wnl.module.pray.light;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.library_base.base.BaseActivity;
import com.lanberia.library_ui.app.TitleBar;
import com.lanberia.library_ui.viewpager.ViewPagerAdapter;
import com.lanberia.library_weather.R;

import ui.util.StringUtils;

import java.util.ArrayList;
import app.pray.light.wish.listener.ListBackListener;
import app.pray.light.wish.listener.ListFirstTabClickListener;
import app.pray.light.wish.listener.ListPageChangeListener;
import app.pray.light.wish.listener.ListSecondTabClickListener;

/**
 * <p>描述：祈福灯列表</p>
 * <p>
 */
@Route(path = "/pray/lightList")
public class PrayLightListActivity extends BaseActivity {

    // data
    @Autowired(name = "light_mode")
    public int lightMode; // 模式，0：祈福列表；1：我的列表

    // core
    public ViewPagerAdapter pagerAdapter; // pager适配器

    public TitleBar titleBar; // 标题栏
    public ViewPager viewPager; // pager

    public TextView listTab; // list tab
    public TextView myListTab; // my tab

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 模块自动注入
        ARouter.getInstance().inject(this);
        setContentView(R.layout.pray_activity_light_list);
        // 状态栏设置
        StringUtils.initStatusBar(ImmersionBar.with(this)
                .statusBarView(findViewById(R.id.wnl_status_bar_view)), R.color.transparent, false, 0f);

        viewPager = findViewById(R.id.view_pager_light_list);
        listTab = findViewById(R.id.tv_bottom_list);
        myListTab = findViewById(R.id.tv_bottom_my_list);
        titleBar = findViewById(R.id.title_bar_pray_light_list);

        // 确定列表显示
        listTab.setSelected(true);
        // titleBar and both tabs are found just above this call, because selectTab sets their
        // state and the title.
        selectTab(0);
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The page order fixes the indices: 0 is the light list and 1 is my list, and both
        // lightMode and selectTab rely on this order.
        ArrayList<Fragment> pageItems = new ArrayList<>();
        pageItems.add(new PrayLightListFragment()); // 灯列表
        pageItems.add(new PrayLightMyListFragment()); // 我的列表
        pagerAdapter.setData(pageItems);

        // Only lightMode 1 opens my list, and only if the adapter holds a second page; any other
        // value, such as 2, opens page 0.
        if (lightMode == 1) {
            if (pagerAdapter.getCount() > 1) {
                viewPager.setCurrentItem(1);
                selectTab(1);
            }
        } else {
            if (pagerAdapter.getCount() > 0) {
                viewPager.setCurrentItem(0);
                selectTab(0);
            }
        }

        titleBar.setLeftButtonClickListener(new ListBackListener(this));
        listTab.setOnClickListener(new ListFirstTabClickListener(this));
        myListTab.setOnClickListener(new ListSecondTabClickListener(this));
        viewPager.addOnPageChangeListener(new ListPageChangeListener(this));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before inject, or the injector would read lightMode from the old
        // intent.
        setIntent(intent);
        ARouter.getInstance().inject(this);
        if (lightMode == 1) {
            if (pagerAdapter.getCount() > 1) {
                viewPager.setCurrentItem(1);
                selectTab(1);
            }
        } else {
            if (pagerAdapter.getCount() > 0) {
                viewPager.setCurrentItem(0);
                selectTab(0);
            }
        }
    }

    // 底部选择事件
    public final void selectTab(int position) {
        // Position 0 is the list; any other value, not just 1, is treated as my list.
        if (position == 0) {// 列表
            listTab.setSelected(true);
            myListTab.setSelected(false);
            titleBar.setTitle("祈福灯列表");
        } else {// 我的灯
            listTab.setSelected(false);
            myListTab.setSelected(true);
            titleBar.setTitle("我的祈福");
        }
    }
}
