/*
 * Hosts two pages in a ViewPager: the general light list at index 0 and the user's own lights at
 * index 1, with two bottom tabs and a title that follow the visible page. The routed lightMode
 * picks the starting page in setupPager, and again in onNewIntent after re-injection. selectTab
 * keeps the tabs' selected state and the title in step, and is called from tab clicks, page
 * changes and mode handling. The top buttons open the ranking and wish-history routes.
 */
package com.lanberia.wnl.module.pray.light;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.wnl.R;
import com.lanberia.library_base.base.BaseActivity;
import com.lanberia.library_ui.viewpager.ViewPagerAdapter;
import com.lanberia.library_ui.app.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 祈福灯列表页
 */
@Route(path = "/pray/lightList")
public class PrayLightListActivity extends BaseActivity {

    public ViewPager viewPager;
    public TextView listTab;
    public TextView myListTab;
    public TitleBar titleBar;
    public ImageView rankingButton;
    public ImageView wishButton;
    public ViewPagerAdapter pagerAdapter;

    //params
    /**
     * 0 默认，显示祈福灯列表
     * <p>
     * 1 显示我的祈福灯
     */
    @Autowired(name = "light_mode")
    public int lightMode;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setupPager, which reads lightMode to choose the first page.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.pray_activity_light_list);

        // The order matters. initViews assigns the tabs and title bar that selectTab uses, and
        // setupPager calls selectTab.
        initStatusBar();
        initViews();
        setupPager();
        setupListeners();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //使用新的intent
        setIntent(intent);
        //注入参数
        ARouter.getInstance().inject(this);


        // Same page choice as in setupPager. The count guards hold because exactly two fragments
        // are added.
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

    public final void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarView(findViewById(R.id.wnl_status_bar_view))
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .statusBarAlpha(0.0f)
                .init();
    }

    public final void initViews() {
        viewPager = findViewById(R.id.view_pager_light_list);
        listTab = findViewById(R.id.tv_bottom_list);
        myListTab = findViewById(R.id.tv_bottom_my_list);
        titleBar = findViewById(R.id.title_bar_pray_light_list);

        listTab.setSelected(true);

        wishButton = findViewById(R.id.img_top_wish);
        rankingButton = findViewById(R.id.img_top_ranking);

        // Puts the tabs and title into the page 0 state before the pager exists.
        selectTab(0);
    }

    public final void setupPager() {
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new PrayLightListFragment());
        fragmentList.add(new PrayLightMyListFragment());
        // The list order fixes the page indexes that tab clicks, onPageSelected and selectTab rely
        // on: 0 is PrayLightListFragment and 1 is PrayLightMyListFragment.
        pagerAdapter.setData(fragmentList);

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


    public final void setupListeners() {
        titleBar.setLeftButtonClickListener(new TitleBar.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }
        });

        listTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tab that is already selected does nothing. Otherwise the pager jumps
                // to the page without a scroll animation.
                if (!listTab.isSelected()) {
                    viewPager.setCurrentItem(0, false);
                    selectTab(0);
                }
            }
        });
        myListTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!myListTab.isSelected()) {
                    viewPager.setCurrentItem(1, false);
                    selectTab(1);
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Keeps the tabs in step with swipes. Any page other than 1 maps to tab 0. Because
                // selectTab only sets state, running it twice after a tab click changes nothing.
                if (position == 1) {
                    selectTab(1);
                } else {
                    selectTab(0);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        rankingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到排行榜
                ARouter.getInstance().build("/pray/ranking")
                        .navigation();
            }
        });
        wishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always sends target 1 to the wish-history route.
                ARouter.getInstance().build("/pray/wishHistory")
                        .withInt("target", 1)
                        .navigation();
            }
        });


    }

    /**
     * 0 selects the general list; any other value selects "my lights" and its title.
     */
    public final void selectTab(int position) {
        if (position == 0) {
            listTab.setSelected(true);
            myListTab.setSelected(false);
            titleBar.setTitle("祈福灯列表");
        } else {
            listTab.setSelected(false);
            myListTab.setSelected(true);
            titleBar.setTitle("我的祈福灯");
        }
    }
}
