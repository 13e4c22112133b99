/*
 * Header row of the weather screen. The constructor looks up every view once and builds a
 * VoicePlayer whose callbacks swap the voice icon between its playing and idle images. Each bind
 * fills in several parts from the model's WeatherBean: current conditions, the today and tomorrow
 * forecasts, either the warnings or a VIP guide, and the lunar date. Every bind then requests both
 * floating ads again and replaces all click listeners. The ad loaders are created on first use and
 * kept across binds, while the listeners capture the item from the latest bind.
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

import app.adsdk.core.request.AdRequest;
import app.base.ad.loader.AdLoader;
import app.base.ad.loader.FloatAdLoader;
import app.base.common.display.DensityUtils;
import app.base.common.image.ImageLoader;
import app.base.common.stat.AnalyticsEvent;
import app.base.common.stat.EventPoster;
import app.weather.account.user.UserManager;
import app.weather.config.remote.FunctionConfig;
import app.weather.main.media.voice.VoicePlayer;
import app.weather.main.module.city.manager.CityManager;
import app.weather.main.module.city.manager.model.CityInfo;
import app.weather.main.module.fifteen.manager.CityOperatorManager;
import app.weather.main.util.AqiUtils;
import app.weather.main.util.WeatherIconMapper;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.TimeUtils;

import java.util.Date;
import java.util.List;

/**
 * <p>
 *     big size header view holder
 * </p>
 */
public class BigSizeHeaderViewHolder extends BaseWeatherViewHolder {

    /**
     * weather header
     */
    public LinearLayout todayLayout;
    public ImageView todayIcon;
    public TextView todayWeatherText;
    public TextView todayTempText;

    public LinearLayout tomorrowLayout;
    public ImageView tomorrowIcon;
    public TextView tomorrowWeatherText;
    public TextView tomorrowTempText;

    public WarningView warningView;
    public RelativeLayout rainContainer;
    public TextView rainWarningText;
    public ImageView voiceIcon;
    public RelativeLayout vipGuideContainer;
    public ImageView vipGuideIcon;

    /**
     * weather info
     */
    public TextView temperatureText;
    public TextView weatherText;
    public TextView windText;
    public TextView somatosensoryText;
    public TextView aqiDescText;
    public TextView lunarDateText;
    public TextView aqiTodayText;
    public TextView aqiTomorrowText;

    public FrameLayout rightFloatAdContainer;
    public FrameLayout floatAdContainer;

    /**
     * Both stay null until the first loadRightFloatAd or loadFloatAd call, and are then reused on
     * every later bind.
     */
    public AdLoader rightFloatAdManager;
    public FloatAdLoader floatAdManager;

    /**
     * voice player
     */
    public VoicePlayer voicePlayer;

    /**
     * constructor
     * @param itemView item view
     */
    public BigSizeHeaderViewHolder(@NonNull View itemView) {
        super(itemView);

        // weather info
        LinearLayout linearWeatherInfo = itemView.findViewById(R.id.linear_weather_info);
        temperatureText = itemView.findViewById(R.id.tv_temperature);
        weatherText = itemView.findViewById(R.id.tv_weather_text);
        windText = itemView.findViewById(R.id.tv_wind);
        somatosensoryText = itemView.findViewById(R.id.tv_somatosensory);

        // today
        todayLayout = itemView.findViewById(R.id.linear_weather_today);
        todayIcon = itemView.findViewById(R.id.img_today);
        todayTempText = itemView.findViewById(R.id.tv_today_temp);
        todayWeatherText = itemView.findViewById(R.id.tv_today_weather);

        // tomorrow
        tomorrowLayout = itemView.findViewById(R.id.linear_weather_tomorrow);
        tomorrowIcon = itemView.findViewById(R.id.img_tomorrow);
        tomorrowTempText = itemView.findViewById(R.id.tv_tomorrow_temp);
        tomorrowWeatherText = itemView.findViewById(R.id.tv_tomorrow_weather);

        // aqi desc
        aqiDescText = itemView.findViewById(R.id.tv_aqi_desc);
        warningView = itemView.findViewById(R.id.warning_view);

        rainContainer = itemView.findViewById(R.id.rel_rain_container);
        rainWarningText = itemView.findViewById(R.id.tv_rain_warning);
        voiceIcon = itemView.findViewById(R.id.img_weather_voice);

        // date
        lunarDateText = itemView.findViewById(R.id.tv_lunar_date);
        aqiTodayText = itemView.findViewById(R.id.tv_aqi_today);
        aqiTomorrowText = itemView.findViewById(R.id.tv_aqi_tomorrow);

        // vip guide
        vipGuideContainer = itemView.findViewById(R.id.rel_vip_guide);
        vipGuideIcon = itemView.findViewById(R.id.img_vip_guide);
        // float ad
        floatAdContainer = itemView.findViewById(R.id.frame_float_ad);
        rightFloatAdContainer = itemView.findViewById(R.id.frame_right_float_ad);

        // The callbacks read the voiceIcon field when playback starts or stops. Starting loads the
        // playing image through ImageLoader, while stopping sets the idle resource directly.
        voicePlayer = new VoicePlayer(itemView.getContext(), new VoicePlayer.Callback() {
            @Override
            public void onStart() {
                ImageLoader.load(voiceIcon, R.mipmap.ic_voice_playing);
            }

            @Override
            public void onStop() {
                voiceIcon.setImageResource(R.mipmap.ic_voice_play);
            }
        });
    }

    /**
     * Static accessor used by the voice click listener, which null-checks the player before
     * playing.
     */
    public static VoicePlayer getVoicePlayer(BigSizeHeaderViewHolder holder) {
        return holder.voicePlayer;
    }

    /**
     * Builds a new AdRequest and issues a fresh load on every call, and bind calls it each time.
     * The item view's context is cast to Activity, so this throws ClassCastException if the view
     * was inflated with any other context.
     */
    public final void loadFloatAd() {
        if (floatAdManager == null) {
            floatAdManager = new FloatAdLoader();
        }
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.setAdPlaceId("");
        builder.setContainer(floatAdContainer);
        AdRequest adRequest = builder.build();
        floatAdManager.load((Activity) itemView.getContext(), adRequest);
    }

    public final void loadRightFloatAd() {
        if (rightFloatAdManager == null) {
            rightFloatAdManager = new AdLoader();
        }
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.setAdPlaceId("10016templateAY6P");
        builder.setContainer(rightFloatAdContainer);
        // Unlike loadFloatAd, this request turns off auto render, and the container is passed to
        // load as well as to the request.
        builder.setAutoRender(false);
        AdRequest adRequest = builder.build();
        rightFloatAdManager.load((Activity) itemView.getContext(), rightFloatAdContainer, adRequest);
    }

    /**
     * Shows the guide container and loads the guide animation into its icon.
     */
    public final void showVipGuide() {
        // bind calls this on each pass that has no warnings for a non-VIP user, so the image is
        // reloaded every time.
        vipGuideContainer.setVisibility(View.VISIBLE);
        ImageLoader.load(vipGuideIcon, R.mipmap.gif_vip_guide);
    }
    @Override
    public void bind(final BaseWeatherModel item, int position) {
        // With a null item or weather bean the whole content block is skipped and the views keep
        // their previous values. Ads and click listeners are still set up below.
        if (item != null && item.getWeatherBean() != null) {
            WeatherBean bean = item.getWeatherBean();
            WeatherBean.WeatherRealTime realTime = bean.getWeatherRealTime();
            if (realTime != null) {
                // The cast truncates toward zero: 23.7 shows "23" and -0.5 shows "0".
                setText2(temperatureText, String.valueOf((int)realTime.getTemperature()));
                setText2(weatherText, realTime.getWeatherText());
                // wind
                StringBuilder windBuilder = new StringBuilder();
                // Direction gets "风 " appended, then the speed follows. Direction "东北" with speed
                // "3级" gives "东北风 3级"; if both are empty, the text is cleared.
                if (!TextUtils.isEmpty(realTime.getWindDirection())) {
                    windBuilder.append(realTime.getWindDirection()).append("风 ");
                }
                if (!TextUtils.isEmpty(realTime.getWindSpeed())) {
                    windBuilder.append(realTime.getWindSpeed());
                }
                windText.setText(windBuilder.toString());
                // aqi desc
                aqiDescText.setBackground(AqiUtils.getRoundAqiBackground(realTime.getAqi(),
                        DensityUtils.dp2px(itemView.getContext(), 16f)));
                // The label is the AQI text, a space and the truncated index, so text "良" with AQI
                // 78.9 shows "良 78".
                setText2(aqiDescText, realTime.getAqiText() + " " + (int)realTime.getAqi());
                // somatosensory
                somatosensoryText.setText("体感 " + realTime.getSomatosensory());
                // 降雨预警
                setText2(rainWarningText, realTime.getRainWarning());
                // The text is set either way, but the container is hidden when the warning is null
                // or empty.
                if (!TextUtils.isEmpty(realTime.getRainWarning())) {
                    rainContainer.setVisibility(View.VISIBLE);
                } else {
                    rainContainer.setVisibility(View.GONE);
                }

            }

            // today and tomorrow
            WeatherBean.WeatherDay weatherToday = bean.getWeatherToday();
            WeatherBean.WeatherDay weatherDay = bean.getWeatherTomorrow();
            // Making the day texts focusable and selected lets a marquee ellipsize, if the layout
            // sets one, scroll long weather text.
            todayWeatherText.setFocusable(true);
            todayWeatherText.setFocusableInTouchMode(true);
            todayWeatherText.setSelected(true);
            tomorrowWeatherText.setFocusable(true);
            tomorrowWeatherText.setFocusableInTouchMode(true);
            tomorrowWeatherText.setSelected(true);
            if (weatherToday != null) {
                StringBuilder builder = new StringBuilder();
                // Both ends are truncated: a low of 12.8 and a high of 21.3 give "12~21°".
                builder.append((int)weatherToday.getTempLow()).append("~").append((int)weatherToday.getTempHigh()).append("°");
                todayTempText.setText(builder);
                setText2(todayWeatherText, weatherToday.getWeatherText());
                setText2(aqiTodayText, weatherToday.getAqiText());
                aqiTodayText.setBackground(AqiUtils.getAqiBackground(weatherToday.getAqi()));
                ImageLoader.load(todayIcon, WeatherIconMapper.getIconRes(weatherToday.getWeatherCode()));
            } else {
                // Only the range and weather text are reset here. The icon and AQI label keep
                // whatever they showed before.
                todayTempText.setText("- ~ -");
                todayWeatherText.setText("");
            }
            if (weatherDay != null) {
                StringBuilder builder = new StringBuilder();
                builder.append((int)weatherDay.getTempLow()).append("~").append((int)weatherDay.getTempHigh()).append("°");
                tomorrowTempText.setText(builder);
                setText2(tomorrowWeatherText, weatherDay.getWeatherText());
                setText2(aqiTomorrowText, weatherDay.getAqiText());
                aqiTomorrowText.setBackground(AqiUtils.getAqiBackground(weatherDay.getAqi()));
                ImageLoader.load(tomorrowIcon, WeatherIconMapper.getIconRes(weatherDay.getWeatherCode()));
            } else {
                tomorrowTempText.setText("- ~ -");
                tomorrowWeatherText.setText("");
            }
            // warning and vip guide
            List<WeatherBean.Warning> warnings = bean.getWarnings();
            // Warnings take priority over the VIP guide. The guide shows only when there are no
            // warnings, the user is not VIP and remote config enables VIP.
            if (!CollectionUtils.isEmpty(warnings)) {
                warningView.setVisibility(View.VISIBLE);
                warningView.showWarnings(warnings);
                vipGuideContainer.setVisibility(View.GONE);
            } else {
                warningView.setVisibility(View.GONE);
                // 显示VIP引导
                boolean isVip = UserManager.getInstance().isVip();
                if (!isVip && FunctionConfig.getInstance().isVipEnabled()) {
                    showVipGuide();
                } else {
                    vipGuideContainer.setVisibility(View.GONE);
                }
            }

            WeatherBean.AlmanacInfo almanacInfo = bean.getAlmanacInfo();
            // Empty parts are skipped: lunar year "Y" and month "M" give "Y M", and a year alone
            // gives "Y ". A null almanac leaves the label unchanged.
            if (almanacInfo != null) {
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


        // load float ad
        loadFloatAd();
        // right float ad
        loadRightFloatAd();

        // Each bind replaces these listeners, so they always act on the most recently bound item.
        todayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores today's date as "MM/dd" in CityOperatorManager before opening the
                // fifteen-day page.
                String result = TimeUtils.date2String(new Date(System.currentTimeMillis()), "MM/dd");
                CityOperatorManager.getInstance().setSelectedDate(result);
                ARouter.getInstance().build("/weather_library/fifteenPage").navigation();
            }
        });
        tomorrowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adds 86,400,000 ms (24*60*60*1000, which fits in an int) to the current time. At
                // 23:30 on 03/05 this stores "03/06".
                String result = TimeUtils.date2String(new Date(System.currentTimeMillis() + 24 * 60 * 60 * 1000), "MM/dd");
                CityOperatorManager.getInstance().setSelectedDate(result);
                ARouter.getInstance().build("/weather_library/fifteenPage").navigation();
            }
        });
        aqiDescText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/weather_library/aqiTabPage").navigation();
            }
        });
        voiceIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the voice text from the item captured at bind time. Nothing plays if that
                // item or its bean was null.
                if (item != null && item.getWeatherBean() != null) {
                    WeatherBean bean = item.getWeatherBean();
                    String voice = bean.getVoice();
                    if (getVoicePlayer(BigSizeHeaderViewHolder.this) != null) {
                        getVoicePlayer(BigSizeHeaderViewHolder.this).play(itemView.getContext(), voice);
                    }
                }
            }
        });
        rainContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current city from CityManager, not anything from the row, as the
                // serializable "area" extra. The click does nothing when there is no current city.
                CityInfo cityInfo = CityManager.getInstance().getCurrentCity();
                if (cityInfo != null) {
                    // 跳转到降雨预警页
                    ARouter.getInstance().build("/weather_library/rainWarning")
                            .withSerializable("area", cityInfo).navigation();
                }
            }
        });
        vipGuideContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click event is posted before any check. A logged-out user is asked to log
                // in, a logged-in non-VIP opens the VIP page, and a VIP gets only the event.
                AnalyticsEvent event = new AnalyticsEvent();
                event.setEventName("vip_home_guide_click");
                EventPoster.post(event);
                boolean isLogin = UserManager.getInstance().isLogin();
                if (!isLogin) {
                    UserManager.getInstance().requestLogin(true);
                } else {
                    if (!UserManager.getInstance().isVip()) {
                        ARouter.getInstance().build("/uc/vip").navigation();
                    }
                }
            }
        });
    }

}
