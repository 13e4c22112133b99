/*
 * Fills the home weather header card from a model's WeatherBean, requests three ads into their
 * frames, and attaches the card's click handlers. bindData writes each section in turn: current
 * conditions, today and tomorrow forecasts, warnings or a VIP guide, and the lunar date. The click
 * handlers are re-created on every bind and route through ARouter to the fifteen-day, AQI, rain
 * and VIP pages. The VoicePlayer is built once in the constructor, and its callback switches the
 * voice icon between the playing and idle images. The ad loaders are created lazily and reused
 * across binds, and every ad load casts the item view's context to Activity.
 */
package com.lanberia.weather.module.weather.adapter.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanberia.weather.R;
import com.lanberia.weather.module.weather.adapter.model.BaseWeatherModel;
import com.lanberia.weather.module.weather.bean.WeatherBean;
import com.lanberia.weather.weight.WarningView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.TimeUtils;
import lib.adshell.core.request.AdRequest;
import lib.app.shared.config.AppConfig;
import lib.app.user.manager.UserManager;
import lib.app.weather.aqi.AqiStyle;
import lib.app.weather.data.city.manager.CityManager;
import lib.app.weather.data.city.manager.model.CityInfo;
import lib.app.weather.data.date.selection.SelectedDateManager;
import lib.app.weather.ui.voice.VoicePlayer;
import lib.base.ad.loader.AdLoader;
import lib.base.ad.loader.FloatAdLoader;
import lib.base.common.AppContext;
import lib.base.common.display.DisplayUtils;
import lib.base.common.event.AnalyticsEvent;
import lib.base.common.event.EventPoster;
import lib.base.common.image.ImageLoader;

import java.util.Date;
import java.util.List;

/**
 * View lookups happen once in the constructor, but bindData runs again each time a recycled holder
 * is reused, so a section that hides a view must also show it again in its other branch.
 */
public class HeaderViewHolder extends BaseWeatherViewHolder {
    // UI
    public TextView temperatureText; // 温度
    public TextView weatherText; // 天气描述
    public TextView windText; // 风
    public TextView somatosensoryText; // 体感
    public RelativeLayout rainContainer; // 降雨
    public TextView rainWarningText; // 降雨描述
    public RelativeLayout vipGuideLayout; // VIP 引导
    public ImageView vipGuideImage;
    public WarningView warningView; // 预警信息
    public RelativeLayout todayLayout; // 今日预报
    public TextView todayTempText; // 今日温度
    public TextView todayWeatherText; // 今日天气
    public RelativeLayout tomorrowLayout; // 明日预报
    public TextView tomorrowTempText; // 明日温度
    public TextView tomorrowWeatherText; // 明日天气
    public TextView aqiDescText; // AQI 描述
    public TextView aqiTodayText;
    public TextView aqiTomorrowText;
    public ImageView voiceImage; // 语音播报按钮
    public TextView lunarDateText; // 农历日期

    public FrameLayout floatAdFrame; // 浮标广告View
    public FrameLayout rightFloatAdFrame; // 右侧浮标View
    public FrameLayout bannerAdFrame; // banner 广告

    /**
     * These three loaders stay null until their load method first runs, and then the same instance
     * is reused on every later bind.
     */
    public FloatAdLoader floatAdLoader; // 浮标广告加载器
    public AdLoader rightFloatAdLoader; // 右侧浮标广告加载器
    public AdLoader bannerAdLoader; // banner 广告加载器

    /**
     * Created once for each holder, so repeated binds share one player and one icon callback.
     */
    public VoicePlayer voicePlayer;

    public HeaderViewHolder(@NonNull View itemView) {
        super(itemView);
        LinearLayout linearWeatherInfo = itemView.findViewById(R.id.linear_weather_info);
        temperatureText = itemView.findViewById(R.id.tv_temperature);
        weatherText = itemView.findViewById(R.id.tv_weather_text);
        windText = itemView.findViewById(R.id.tv_wind);
        somatosensoryText = itemView.findViewById(R.id.tv_somatosensory);
        todayLayout = itemView.findViewById(R.id.rel_weather_today);
        todayTempText = itemView.findViewById(R.id.tv_today_temp);
        todayWeatherText = itemView.findViewById(R.id.tv_today_weather);
        tomorrowLayout = itemView.findViewById(R.id.rel_weather_tomorrow);
        tomorrowTempText = itemView.findViewById(R.id.tv_tomorrow_temp);
        tomorrowWeatherText = itemView.findViewById(R.id.tv_tomorrow_weather);
        aqiDescText = itemView.findViewById(R.id.tv_aqi_desc);
        warningView = itemView.findViewById(R.id.warning_view);
        rainContainer = itemView.findViewById(R.id.rel_rain_container);
        rainWarningText = itemView.findViewById(R.id.tv_rain_warning);
        voiceImage = itemView.findViewById(R.id.img_weather_voice);
        lunarDateText = itemView.findViewById(R.id.tv_lunar_date);
        aqiTodayText = itemView.findViewById(R.id.tv_aqi_today);
        aqiTomorrowText = itemView.findViewById(R.id.tv_aqi_tomorrow);
        vipGuideLayout = itemView.findViewById(R.id.rel_vip_guide);
        vipGuideImage = itemView.findViewById(R.id.img_vip_guide);

        floatAdFrame = itemView.findViewById(R.id.frame_float_ad);
        rightFloatAdFrame = itemView.findViewById(R.id.frame_right_float_ad);
        bannerAdFrame = itemView.findViewById(R.id.frame_banner_ad);

        // 天气播报语音
        voicePlayer = new VoicePlayer(itemView.getContext(), new VoicePlayer.Callback() {
            @Override
            public void onStart() {
                ImageLoader.loadResource(voiceImage, R.mipmap.ic_voice_playing);
            }

            @Override
            public void onComplete() {
                voiceImage.setImageResource(R.mipmap.ic_voice_play);
            }
        });
    }

    @Override
    public void bindData(BaseWeatherModel weatherModel, int position) {
        // When the model or its bean is null, no text is touched and the views keep the previous
        // bind's values, but the ads and click listeners below are still set up.
        if (weatherModel != null && weatherModel.getWeatherBean() != null) {
            WeatherBean weatherBean = weatherModel.getWeatherBean();
            // 实时天气
            WeatherBean.WeatherRealTime weatherRealTime = weatherBean.getWeatherRealTime();
            if (weatherRealTime != null) {
                // 设置温度
                setText2(temperatureText, String.valueOf((int) weatherRealTime.getTemperature()));
                setText2(weatherText, weatherRealTime.getWeatherText());
                // Empty parts are skipped. A direction "北" with speed "3级" gives "北风 3级", speed
                // alone gives "3级", and neither gives an empty line.
                StringBuilder windBuilder = new StringBuilder();
                if (!TextUtils.isEmpty(weatherRealTime.getWindDirection())) {
                    windBuilder.append(weatherRealTime.getWindDirection()).append("风").append(" ");
                }
                if (!TextUtils.isEmpty(weatherRealTime.getWindSpeed())) {
                    windBuilder.append(weatherRealTime.getWindSpeed());
                }
                windText.setText(windBuilder.toString());

                // aqi
                aqiDescText.setBackground(AqiStyle.getRoundAqiBackground(weatherRealTime.getAqi(), DisplayUtils.dp2px(itemView.getContext(), 16)));
                String aqiText = weatherRealTime.getAqiText();
                int aqi = (int) weatherRealTime.getAqi();
                // Label and whole-number index are joined by a space, so a label "良" with AQI 57.9
                // reads "良 57".
                setText2(aqiDescText, aqiText + " " + aqi);

                // 体感
                somatosensoryText.setText("体感 " + weatherRealTime.getSomatosensory());

                // 降雨
                setText2(rainWarningText, weatherRealTime.getRainWarning());
                if (!TextUtils.isEmpty(weatherRealTime.getRainWarning())) {
                    rainContainer.setVisibility(View.VISIBLE);
                } else {
                    rainContainer.setVisibility(View.GONE);
                }
            }
            // 今日预报
            WeatherBean.WeatherDay weatherToday = weatherBean.getWeatherToday();
            // 明日预报
            WeatherBean.WeatherDay weatherTomorrow = weatherBean.getWeatherTomorrow();
            if (weatherToday != null) {
                // Both ends are truncated to int, so a low of 12.6 and a high of 25.1 give
                // "12~25°".
                String temp = (int) weatherToday.getTempLow() + "~" + (int) weatherToday.getTempHigh() + "°";
                todayTempText.setText(temp);
                setText2(todayWeatherText, weatherToday.getWeatherText());
                setText2(aqiTodayText, weatherToday.getAqiText());
                aqiTodayText.setBackground(AqiStyle.getAqiBackground(weatherToday.getAqi()));
            } else {
                // Without a forecast, a placeholder range is shown and the condition text is
                // cleared.
                todayTempText.setText("- ~ -");
                todayWeatherText.setText("");
            }


            if (weatherTomorrow != null) {
                String temp = (int) weatherTomorrow.getTempLow() + "~" + (int) weatherTomorrow.getTempHigh() + "°";
                tomorrowTempText.setText(temp);
                setText2(tomorrowWeatherText, weatherTomorrow.getWeatherText());
                setText2(aqiTomorrowText, weatherTomorrow.getAqiText());
                aqiTomorrowText.setBackground(AqiStyle.getAqiBackground(weatherTomorrow.getAqi()));
            } else {
                tomorrowTempText.setText("- ~ -");
                tomorrowWeatherText.setText("");
            }

            // 预警信息
            List<WeatherBean.Warning> warningList = weatherBean.getWarnings();
            // Warnings and the VIP guide never show together. The guide appears only with no
            // warnings, a non-VIP user and ads enabled, and every other path hides it.
            if (!CollectionUtils.isEmpty(warningList)) {
                warningView.setVisibility(View.VISIBLE);
                warningView.showWarnings(warningList);
                vipGuideLayout.setVisibility(View.GONE);
            } else {
                warningView.setVisibility(View.GONE);
                if (!UserManager.getInstance().isVip()) { // VIP
                    if (AppConfig.getInstance().isAdEnabled()) {
                        // 显示 VIP 引导
                        showVipGuide();
                    } else {
                        vipGuideLayout.setVisibility(View.GONE);
                    }
                } else {
                    vipGuideLayout.setVisibility(View.GONE);
                }
            }

            // 农历
            WeatherBean.AlmanacInfo almanacInfo = weatherBean.getAlmanacInfo();
            if (almanacInfo != null) {
                // Year and month are joined by a space, and an empty part is skipped, so a month
                // alone is shown without a leading space.
                StringBuilder dateBuilder = new StringBuilder();
                if (!TextUtils.isEmpty(almanacInfo.getLunarYear())) {
                    dateBuilder.append(almanacInfo.getLunarYear()).append(" ");
                }
                if (!TextUtils.isEmpty(almanacInfo.getLunarMonth())) {
                    dateBuilder.append(almanacInfo.getLunarMonth());
                }
                setText2(lunarDateText, dateBuilder.toString());
            }
        }
        // 浮标广告
        loadFloatAd();
        // 右侧浮标广告
        loadRightFloatAd();
        // banner 广告
        loadBannerAd();
        // 今日天气
        todayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected date is stored as "MM/dd" before navigating, so it is already set
                // when the fifteen-day page is opened.
                Date todayDate = new Date(System.currentTimeMillis());
                String todayDateStr = TimeUtils.date2String(todayDate, "MM/dd");
                SelectedDateManager.getInstance().setSelectedDate(todayDateStr);
                ARouter.getInstance().build("/weather_library/fifteenPage").navigation();
            }
        });
        // 明日
        tomorrowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tomorrow is now plus 86,400,000 ms, so a tap on 12/31 at 23:00 stores "01/01".
                long tomorrowTs = 24 * 60 * 60 * 1000L;
                Date tomorrowDate = new Date(System.currentTimeMillis() + tomorrowTs);
                String todayDateStr = TimeUtils.date2String(tomorrowDate, "MM/dd");
                SelectedDateManager.getInstance().setSelectedDate(todayDateStr);
                ARouter.getInstance().build("/weather_library/fifteenPage").navigation();
            }
        });
        // 查看aqi
        aqiDescText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/weather_library/aqiTabPage").navigation();
            }
        });
        // 语音播报
        voiceImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model is checked again at click time because the listener can fire long
                // after the bind.
                if (weatherModel != null && weatherModel.getWeatherBean() != null) {
                    WeatherBean weatherBean1 = weatherModel.getWeatherBean();
                    // 语音播放
                    String weatherVoice = weatherBean1.getVoice();
                    // 播放语音
                    if (voicePlayer != null) {
                        voicePlayer.play(itemView.getContext(), weatherVoice);
                    }
                }
            }
        });
        // 降雨
        rainContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation happens only when CityManager has a current area, which is passed as
                // the Serializable extra "area".
                CityInfo area = CityManager.getInstance().getCurrentArea();
                if (area != null) {
                    ARouter.getInstance().build("/weather_library/rainWarning")
                            .withSerializable("area", area)
                            .navigation();
                }
            }
        });
        // vip guide
        vipGuideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 首页引导点击事件上报
                AnalyticsEvent homeGuideClickEvent = new AnalyticsEvent();
                homeGuideClickEvent.setEventName("vip_home_guide_click");
                EventPoster.post(homeGuideClickEvent);
                // 判断登录状态，未登录：要求登录，已登录：打开 VIP 页
                if (!UserManager.getInstance().isLoggedIn()) {
                    UserManager.getInstance().requestLogin(true);
                } else {
                    ARouter.getInstance().build("/uc/vip").navigation();
                }
            }
        });
    }

    /**
     * 浮标广告
     */
    public final void loadFloatAd() {
        // A new request is built on each call and loaded into floatAdFrame. The item view's
        // context must be an Activity, otherwise the cast throws.
        if (floatAdLoader == null) floatAdLoader = new FloatAdLoader();
        AdRequest.Builder request = new AdRequest.Builder();
        request.setPlaceId("");
        request.setContainer(floatAdFrame);
        AdRequest build = request.build();
        floatAdLoader.load((Activity) itemView.getContext(), build);
    }

    /**
     * 右侧浮标
     */
    public final void loadRightFloatAd() {
        if (rightFloatAdLoader == null) rightFloatAdLoader = new AdLoader();
        AdRequest.Builder request = new AdRequest.Builder();
        request.setPlaceId("YOUR_RIGHT_FLOAT_AD_PLACE_ID");
        request.setContainer(rightFloatAdFrame);
        // The right float ad is requested with closing turned off.
        request.setClosable(false);
        AdRequest build = request.build();
        rightFloatAdLoader.load((Activity) itemView.getContext(),
                rightFloatAdFrame, build);
    }

    public void loadBannerAd() {
        if (bannerAdLoader == null) {
            bannerAdLoader = new AdLoader();
        }
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.setContainer(bannerAdFrame);
        builder.setPlaceId("");
        // 广告宽度：屏幕宽度（dp）减 20
        builder.setWidth(
                DisplayUtils.px2dp(
                        AppContext.get(),
                        DisplayUtils.getScreenWidth(AppContext.get()))
                        - 20);
        AdRequest request = builder.build();
        bannerAdLoader.load((Activity) itemView.getContext(), bannerAdFrame, request);
    }

    /**
     * 显示 VIP 引导并加载引导图
     */
    public final void showVipGuide() {
        // The layout is made visible before its image is loaded.
        vipGuideLayout.setVisibility(View.VISIBLE);
        ImageLoader.loadResource(vipGuideImage, R.mipmap.gif_vip_guide);
    }
}
