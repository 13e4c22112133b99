/*
 * Hosts the AQI tab fragment in its container as a standalone screen, with a back image that
 * closes it.
 */
package com.lanberia.weather.module.aqi;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanberia.weather.R;
import com.lanberia.library_base.base.BaseActivity;

@Route(path = "/weather_library/aqiTabPage")
public class AqiTabActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_page);
        ImageView backButton = findViewById(R.id.img_back);
        // commitAllowingStateLoss does not throw if the activity state was already saved, though
        // the add can then be lost on restore.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.frame_tab_container, AqiTabFragment.newInstance())
                .commitAllowingStateLoss();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
