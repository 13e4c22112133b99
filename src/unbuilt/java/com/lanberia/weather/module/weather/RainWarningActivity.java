/*
 * Shows precipitation detail for one city: a minute-level rainfall chart plus the current
 * conditions. The city arrives as the "area" extra through ARouter injection, and onCreate passes
 * it to RainWarningPresenter.loadRainWarning. showRainData, the RainWarningView callback, splits
 * the bean into showWeather and showRainInfo. onCreate must run setContentView, injection and
 * initViews before the load, because both display methods write into the views that initViews
 * looks up.
 */
package com.lanberia.weather.module.weather;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.weather.R;
import com.lanberia.weather.module.weather.bean.WeatherRainBean;
import com.lanberia.weather.weight.MinutePrecipitationView;
import com.dorromex.baselib.base.mvp.BaseMVPActivity;

import app.base.common.stat.AnalyticsEvent;
import app.base.common.stat.EventPoster;
import app.weather.core.feature.city.manage.model.CityInfo;
import app.weather.core.feature.weather.presenter.RainWarningPresenter;
import app.weather.core.feature.weather.view.RainWarningView;
import app.weather.core.res.WeatherIconMapper;
import com.blankj.utilcode.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 降雨页面
 */
@Route(path = "/weather_library/rainWarning")
public class RainWarningActivity extends BaseMVPActivity<RainWarningPresenter> implements RainWarningView {
    /**
     * Filled by ARouter.inject from the "area" intent extra. It stays null if the extra is missing
     * and is passed to the presenter as is.
     */
    @Autowired(name = "area")
    public CityInfo area;

    public ImageView backIcon;
    public TextView titleText;
    public MinutePrecipitationView precipitationView;
    public TextView rainDesText;

    public ImageView weatherIcon;
    public TextView temperatureText;
    public TextView weatherText;
    public TextView somatosensoryText;
    public TextView humidityText;
    public TextView airPressureText;
    public TextView windDirectionText;
    public TextView windSpeedText;
    public TextView ultravioletText;
    public TextView visibilityText;

    @Override
    public RainWarningPresenter createPresenter() {
        return new RainWarningPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, or every findViewById there returns null.
        setContentView(R.layout.activity_rain_warning);
        // Injection runs before loadRainWarning so that area has already been read from the
        // intent.
        ARouter.getInstance().inject(this);
        initImmersionBar();
        initViews();
        titleText.setText("降水详情");
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RainWarningActivity.this.finish();
            }
        });
        if (presenter != null) {
            presenter.loadRainWarning(this.area);
        }
        // One page-view event is posted per onCreate, so a recreated activity reports again.
        AnalyticsEvent event = new AnalyticsEvent();
        event.setPageName("page_rain_warning");
        EventPoster.post(event);
    }

    @Override
    public void showRainData(WeatherRainBean weatherRainBean) {
        // A null bean leaves every view at its layout default.
        if (weatherRainBean != null) {
            showWeather(weatherRainBean.getWeather());
            showRainInfo(weatherRainBean.getRainInfo());
        }
    }

    public final void showRainInfo(WeatherRainBean.RainInfo rainInfo) {
        if (rainInfo != null) {
            // An empty description keeps whatever text the view already shows.
            if (!TextUtils.isEmpty(rainInfo.getDes())) {
                rainDesText.setText(rainInfo.getDes());
            }
            // Chart data is pushed only when CollectionUtils.isEmpty returns false for the rainfall list; otherwise
            // the chart keeps its earlier state.
            if (!CollectionUtils.isEmpty(rainInfo.getRainFall())) {
                float rainFall0 = 0, rainFall1 = 0;
                for (Float rf : rainInfo.getRainFall()) {
                    rainFall0 = Math.min(rf, rainFall0);
                    rainFall1 = Math.max(rf, rainFall1);
                }
                // The chart is given three level labels (light, moderate, heavy) and four values,
                // 0, 0.25, 0.5 and 1, so the value list is one longer than the label list.
                List<String> rainLevelText = new ArrayList<>();
                List<Float> rainLevelValue = new ArrayList<>();
                rainLevelText.add("小");
                rainLevelText.add("中");
                rainLevelText.add("大");
                rainLevelValue.add(0f);
                rainLevelValue.add(0.25f);
                rainLevelValue.add(0.5f);
                rainLevelValue.add(1f);
                precipitationView.setRainFallData(rainInfo.getRainFall(), rainLevelText, rainLevelValue);
            }
        }
    }

    /**
     * 沉侵式状态栏
     */
    public final void initImmersionBar() {
        // Binds the status bar to the weather_status_bar_view placeholder, with dark icons on a
        // white bar.
        ImmersionBar.with(this).statusBarView(findViewById( R.id.weather_status_bar_view))
                .statusBarDarkFont(true).statusBarColor(R.color.white).init();
    }

    public final void initViews() {
        backIcon = findViewById(R.id.img_weather_title_back);
        titleText = findViewById(R.id.tv_weather_title_txt);
        precipitationView = findViewById(R.id.minute_view);
        rainDesText = findViewById(R.id.tv_rain_des);
        weatherIcon = findViewById(R.id.img_weather);
        temperatureText = findViewById(R.id.tv_temperature);
        weatherText = findViewById(R.id.tv_weather_text);
        somatosensoryText = findViewById(R.id.tv_somatosensory);
        humidityText = findViewById(R.id.tv_humidity);
        airPressureText = findViewById(R.id.tv_air_pressure);
        windDirectionText = findViewById(R.id.tv_wind_direction);
        windSpeedText = findViewById(R.id.tv_wind_speed);
        ultravioletText = findViewById(R.id.tv_ultraviolet);
        visibilityText = findViewById(R.id.tv_visibility);
    }

    public final void showWeather(WeatherRainBean.Weather weather) {
        if (weather != null) {
            weatherIcon.setImageResource(WeatherIconMapper.toIconRes(weather.getWeatherCode()));
            // Truncated toward zero: 23.8 shows as "23".
            temperatureText.setText(String.valueOf((int) weather.getTemperature()));
            if (!TextUtils.isEmpty(weather.getWeatherText())) {
                weatherText.setText(weather.getWeatherText());
            }
            somatosensoryText.setText(weather.getSomatosensory());
            // Humidity arrives as a fraction: 0.634 times 100 is 63.4, cast to 63, shown as "63%".
            humidityText.setText((int)(weather.getHumidity() * 100) + "%");
            // The cast applies to the raw value before the float division: 101325.7 becomes
            // 101325, then 1013.25, shown as "1013.25hPa".
            airPressureText.setText((int) weather.getAirPressure() / 100f + "hPa");
            if (!TextUtils.isEmpty(weather.getWindDirection())) {
                // Appends 风 (wind) to the direction name; an empty direction keeps the old text.
                windDirectionText.setText(weather.getWindDirection() + "风");
            }
            if (!TextUtils.isEmpty(weather.getWindSpeed())) {
                windSpeedText.setText(weather.getWindSpeed());
            }
            if (!TextUtils.isEmpty(weather.getUltraviolet())) {
                ultravioletText.setText(weather.getUltraviolet());
            }
            // Visibility always gets the 公里 (kilometre) suffix. Unlike the string fields above, it
            // has no empty check.
            visibilityText.setText(weather.getVisibility() + "公里");
        }
    }
}
