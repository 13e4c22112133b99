/*
 * Shows the static AQI detail screen. It inflates the layout, sets up a white status bar with dark
 * icons, fixes the title to "AQI" and closes itself when the back image is tapped.
 */
package com.lanberia.library_weather.weather.aqi;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.library_weather.R;
import com.lanberia.library_base.base.BaseActivity;

/**
 * aqi详情
 */
@Route(path = "/weather_library/aqiDetail")
public class AqiDetailActivity extends BaseActivity {

    public ImageView backButton;
    public TextView titleText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aqi_detail);
        // Called after setContentView, because the status bar setup looks up the placeholder view
        // inside the inflated layout.
        initStatusBar();

        backButton = findViewById(R.id.img_weather_title_back);
        titleText = findViewById(R.id.tv_weather_title_txt);
        // The title is a fixed string here; nothing from the intent changes it.
        titleText.setText("AQI");

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    /**
     * 初始化状态栏
     */
    public final void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarView(findViewById(R.id.weather_status_bar_view))
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init();
    }
}
