/*
 * Opens the multi-day forecast screen. It sets the layout, makes the back button finish the
 * activity, adds a FifteenTabFragment into the content frame and then tries to show one ad. The ad
 * is shown only when AdConfigManager returns an ad place whose tab config lists "page_fifteen".
 * The AdHelper made for it is released in onDestroy.
 */
package com.lanberia.weather.module.fifteen;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanberia.library.ad.config.dto.DTOAdConfig;
import com.lanberia.weather.R;
import com.dorromex.baselib.nightmode.BaseNightModeActivity;

import lib.adshell.core.config.AdConfigManager;
import lib.adshell.core.request.AdRequest;
import lib.base.ad.helper.AdHelper;
import lib.base.common.display.DisplayUtils;

import java.util.List;

/**
 * 15天预报
 *
 */
@Route(path = "/weather_library/fifteenPage")
public class FifteenWeatherActivity extends BaseNightModeActivity {

    private ImageView backButton;
    private AdHelper adHelper;

    private void loadAd() {
        AdConfigManager adConfigManager = AdConfigManager.getInstance();
        DTOAdConfig.DTOAdPlace adPlace = adConfigManager.getAdPlace("");
        if (adPlace == null) {
            return;
        }
        List<String> tabs = adPlace.getTabsConfig();
        if (tabs == null || !tabs.contains("page_fifteen")) {
            return;
        }
        // Created only once a request is about to be shown, so onDestroy has something to release
        // only in that case.
        if (adHelper == null) {
            adHelper = new AdHelper();
        }

        AdRequest.Builder builder = new AdRequest.Builder();
        builder.setCanClose(true);
        builder.setTitle("");
        int statusBarHeight = DisplayUtils.getStatusBarHeight(this);
        // The ad height is the available height, given the status bar height, minus 100; for
        // example, an available height of 1800 gives 1700.
        builder.setHeight(DisplayUtils.getAvailableHeight(this, statusBarHeight) - 100);
        AdRequest request = builder.build();
        adHelper.show(this, request);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fifteen_weather);
        backButton = findViewById(R.id.img_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        if (savedInstanceState == null) {
            FifteenTabFragment fragment = FifteenTabFragment.newInstance();
            // Uses commitAllowingStateLoss, which, unlike commit, does not throw if the activity's
            // state has already been saved.
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.frame_content, fragment)
                    .commitAllowingStateLoss();
        }
        loadAd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != adHelper) {
            adHelper.release();
        }
    }
}
