/*
 * Shows wish history in two tabs, each a PrayWishHistoryFragment built with the key "god" or
 * "light", inside a ViewPager tied to a TabLayout. The routed int extra "target" lands in
 * initialTab and decides only which of the two tabs comes first.
 */
package com.lanberia.wnl.module.pray.other;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.wnl.R;
import com.lanberia.wnl.module.pray.other.adapter.WishHistoryViewPagerAdapter;
import com.lanberia.library_base.base.BaseActivity;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

/**
 * 祈福历史Activity
 */
@Route(path = "/pray/wishHistory")
public class PrayWishHistoryActivity extends BaseActivity {

    public ImageView backButton;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public WishHistoryViewPagerAdapter pagerAdapter;

    /**
     * Stays 0 when no value is supplied, and only the value 1 moves the light tab to the front.
     */
    @Autowired(name = "target")
    public int initialTab;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This call comes before initTabs, which is the only place initialTab is read.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.pray_activity_wish_history);
        initStatusBar();
        initViews();
        initTabs();
    }

    public final void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarView(findViewById(R.id.wnl_status_bar_view))
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .statusBarAlpha(0f)
                .init();
    }

    public final void initViews() {
        backButton = findViewById(R.id.img_back);
        tabLayout = findViewById(R.id.tb_layout);
        viewPager = findViewById(R.id.view_pager_wish_history);

        // The pager adapter is created and attached here with no pages. initTabs must run
        // afterwards because it calls setData on this field.
        pagerAdapter = new WishHistoryViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public final void initTabs() {
        List<Fragment> listFragment = new ArrayList<>();
        List<String> listTitle = new ArrayList<>();
        // initialTab 1 gives light then god, with titles 点灯转运 and 祈福上香. A value of 0 or any other
        // value gives god then light. Fragments and titles are added in the same order so each
        // title matches its page by index.
        if (initialTab == 1) {
            listFragment.add(PrayWishHistoryFragment.newInstance("light"));
            listFragment.add(PrayWishHistoryFragment.newInstance("god"));
            listTitle.add("点灯转运");
            listTitle.add("祈福上香");
        } else {
            listFragment.add(PrayWishHistoryFragment.newInstance("god"));
            listFragment.add(PrayWishHistoryFragment.newInstance("light"));
            listTitle.add("祈福上香");
            listTitle.add("点灯转运");
        }
        pagerAdapter.setData(listFragment, listTitle);
    }
}
