/*
 * Hosts two god-list tabs in a pager: source 1 on page 0 and source 2 on page 1. The back button,
 * radio-group checks and page changes are handled by listener classes that receive this activity.
 * The pager and fragments are created once in onCreate, and each PrayGodListFragment loads its own
 * data.
 */
package com.lanberia.library_weather.wnl.module.pray.god;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.library_base.base.BaseActivity;
import com.lanberia.library_weather.R;
import com.lanberia.library_ui.viewpager.ViewPagerAdapter;

import app.pray.god.listener.ListCloseListener;
import app.pray.god.listener.ListPageChangeListener;
import app.pray.god.listener.ListRadioCheckListener;
import ui.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The invite page's god-list button opens this route.
 */
@Route(path = "/pray/godList")
public class PrayGodListActivity extends BaseActivity {

    /**
     * 返回
     */
    public ImageView backImageView;

    /**
     * 切换页面
     */
    public RadioGroup fromRadioGroup;

    /**
     * 显示页面
     */
    public ViewPager viewPager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pray_activity_god_list);
        StringUtils.initStatusBar(ImmersionBar.with(this).statusBarView(findViewById(R.id.wnl_status_bar_view)), R.color.transparent, false, 0f);

        // 初始化
        backImageView = findViewById(R.id.img_back);
        viewPager = findViewById(R.id.view_pager_god_list);
        // Its checked button selects the source tab. Check changes go to ListRadioCheckListener.
        fromRadioGroup = findViewById(R.id.rg_god_from);

        // 返回
        backImageView.setOnClickListener(new ListCloseListener(this));
        // 切换监听
        fromRadioGroup.setOnCheckedChangeListener(new ListRadioCheckListener(this));
        // 切换监听
        viewPager.addOnPageChangeListener(new ListPageChangeListener(this));

        // 适配器
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The adapter is attached while empty and filled afterwards with setData. Fragment order
        // defines the page index, so source 1 is page 0.
        viewPager.setAdapter(pagerAdapter);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(PrayGodListFragment.newInstance(1));
        fragments.add(PrayGodListFragment.newInstance(2));
        pagerAdapter.setData(fragments);
    }

}
