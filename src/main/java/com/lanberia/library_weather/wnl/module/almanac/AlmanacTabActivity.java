/*
 * Hosts AlmanacTabFragment as a standalone page with a back button and reports a page_almanac view
 * event. It then starts the page's ads through the ad manager held statically in AdManagerHolder.
 */
package com.lanberia.library_weather.wnl.module.almanac;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanberia.library_base.base.BaseActivity;
import com.lanberia.library_weather.R;

import ad.core.AdManager;
import ad.core.AdParams;
import app.stats.EventReporter;
import app.stats.StatsEvent;
import ads.bridge.EmptyAdCallback;
import ads.bridge.AdLauncher;
import ads.bridge.AdManagerHolder;

/**
 * Description: 黄历 tab页
 */
@Route(path = "/wnl/almanacTab")
public class AlmanacTabActivity extends BaseActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wnl_tab_page);

        // add tab fragment
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment fragment = new AlmanacTabFragment();
        Bundle args = new Bundle();
        // With this flag true the fragment shows its title bar; it hides the bar when the flag is
        // false.
        args.putBoolean("arg_has_back", true);
        fragment.setArguments(args);
        // A recreated page already holds the restored fragment.
        if (savedInstanceState == null) {
            ft.add(R.id.frame_tab_container, fragment).commitAllowingStateLoss();
        }

        // 上报页面事件
        StatsEvent event = new StatsEvent();
        event.name = "page_almanac";
        EventReporter.enqueue(event);

        // 加载广告
        if (AdManagerHolder.INSTANCE.getAdManager() == null) {
            AdManagerHolder.INSTANCE.setAdManager(new AdManager());
        }
        AdParams params = new AdParams();
        params.setPlaceId("10016table7Q");
        AdManager adManager = AdManagerHolder.INSTANCE.getAdManager();
        if (adManager != null) {
            adManager.loadTableAdForTag(this, "page_almanac", params, new EmptyAdCallback());
        }

        // Template ads are shown separately under the same page name.
        AdLauncher.showTemplateAd(this, "page_almanac");
    }
}
