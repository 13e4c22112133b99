/*
 * Screen that adds a FortyWeatherTabFragment into its container and closes when the back image is
 * tapped; the @Route path lets ARouter open it by that string.
 */
package com.lanberia.weather.module.forty;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanberia.weather.R;
import com.lanberia.library_base.base.BaseActivity;

/**
 * 天数的展示 页面
 */
@Route(path = "/weather_library/fortyPage")
public class FortyTabActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_page);
        ImageView imgBack = findViewById(R.id.img_back);
        // commitAllowingStateLoss does not throw if the activity state was already saved, at the
        // cost that the transaction may be dropped when that state is restored.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame_tab_container, FortyWeatherTabFragment.newInstance())
                    .commitAllowingStateLoss();
        }

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
