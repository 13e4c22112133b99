/*
 * Holds the root of the view_holder_weather_tab_header_big layout and 28 child views, covering the
 * current conditions, today and tomorrow cards, rain and warning areas, an ad frame and a VIP
 * guide entry. inflate builds the tree and hands it to bind, which resolves every id through find
 * in one pass. Each field is final and @NonNull, and a missing id throws, so a returned instance
 * holds all 28 views. The sibling ViewHolderWeatherTabHeaderBinding exposes a similar set under
 * different ids and field names, so code that uses both must map fields by meaning, not by name.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.weather.widget.RainWarningView;
import com.lanberia.library_weather.weather.widget.WarningView;

/**
 * Binding for the view_holder_weather_tab_header_big layout, with the views its callers use.
 */
public final class ViewHolderWeatherTabHeaderBigBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * A FrameLayout exposed as a container. Callers place their own child views into it.
   */
  @NonNull
  public final FrameLayout frameAd;

  @NonNull
  public final ImageView imgTodayWeather;

  @NonNull
  public final ImageView imgTomorrowWeather;

  @NonNull
  public final ImageView imgVipGuide;

  @NonNull
  public final ImageView imgVoice;

  @NonNull
  public final LinearLayout layoutRainMinute;

  @NonNull
  public final LinearLayout layoutRainWarning;

  @NonNull
  public final LinearLayout layoutToday;

  @NonNull
  public final LinearLayout layoutTomorrow;

  @NonNull
  public final LinearLayout layoutVipGuide;

  /**
   * A Lottie animation view. Its animation source and playback are set by the caller, not here.
   */
  @NonNull
  public final LottieAnimationView lottieRainWarning;

  /**
   * Typed as the library's RainWarningView, so the view under rain_chart must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final RainWarningView rainChart;

  @NonNull
  public final TextView tvAqi;

  @NonNull
  public final TextView tvFeelsLike;

  @NonNull
  public final TextView tvHumidity;

  @NonNull
  public final TextView tvLunar;

  /**
   * tvRainMinute and tvRainWarning are separate views, each with its own LinearLayout container:
   * layoutRainMinute and layoutRainWarning.
   */
  @NonNull
  public final TextView tvRainMinute;

  @NonNull
  public final TextView tvRainWarning;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvTodayAqi;

  @NonNull
  public final TextView tvTodayTemp;

  @NonNull
  public final TextView tvTodayWeather;

  @NonNull
  public final TextView tvTomorrowAqi;

  @NonNull
  public final TextView tvTomorrowTemp;

  @NonNull
  public final TextView tvTomorrowWeather;

  @NonNull
  public final TextView tvWeather;

  @NonNull
  public final TextView tvWind;

  /**
   * Typed as the library's WarningView. A plain view under warning_view would fail the cast in
   * bind.
   */
  @NonNull
  public final WarningView warningView;

  /**
   * The constructor is private and only stores its arguments. Every view it receives has already
   * passed find in bind.
   */
  private ViewHolderWeatherTabHeaderBigBinding(@NonNull View rootView, @NonNull FrameLayout frameAd,
      @NonNull ImageView imgTodayWeather, @NonNull ImageView imgTomorrowWeather,
      @NonNull ImageView imgVipGuide, @NonNull ImageView imgVoice,
      @NonNull LinearLayout layoutRainMinute, @NonNull LinearLayout layoutRainWarning,
      @NonNull LinearLayout layoutToday, @NonNull LinearLayout layoutTomorrow,
      @NonNull LinearLayout layoutVipGuide, @NonNull LottieAnimationView lottieRainWarning,
      @NonNull RainWarningView rainChart, @NonNull TextView tvAqi, @NonNull TextView tvFeelsLike,
      @NonNull TextView tvHumidity, @NonNull TextView tvLunar, @NonNull TextView tvRainMinute,
      @NonNull TextView tvRainWarning, @NonNull TextView tvTemperature,
      @NonNull TextView tvTodayAqi, @NonNull TextView tvTodayTemp, @NonNull TextView tvTodayWeather,
      @NonNull TextView tvTomorrowAqi, @NonNull TextView tvTomorrowTemp,
      @NonNull TextView tvTomorrowWeather, @NonNull TextView tvWeather, @NonNull TextView tvWind,
      @NonNull WarningView warningView) {
    this.rootView = rootView;
    this.frameAd = frameAd;
    this.imgTodayWeather = imgTodayWeather;
    this.imgTomorrowWeather = imgTomorrowWeather;
    this.imgVipGuide = imgVipGuide;
    this.imgVoice = imgVoice;
    this.layoutRainMinute = layoutRainMinute;
    this.layoutRainWarning = layoutRainWarning;
    this.layoutToday = layoutToday;
    this.layoutTomorrow = layoutTomorrow;
    this.layoutVipGuide = layoutVipGuide;
    this.lottieRainWarning = lottieRainWarning;
    this.rainChart = rainChart;
    this.tvAqi = tvAqi;
    this.tvFeelsLike = tvFeelsLike;
    this.tvHumidity = tvHumidity;
    this.tvLunar = tvLunar;
    this.tvRainMinute = tvRainMinute;
    this.tvRainWarning = tvRainWarning;
    this.tvTemperature = tvTemperature;
    this.tvTodayAqi = tvTodayAqi;
    this.tvTodayTemp = tvTodayTemp;
    this.tvTodayWeather = tvTodayWeather;
    this.tvTomorrowAqi = tvTomorrowAqi;
    this.tvTomorrowTemp = tvTomorrowTemp;
    this.tvTomorrowWeather = tvTomorrowWeather;
    this.tvWeather = tvWeather;
    this.tvWind = tvWind;
    this.warningView = warningView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderWeatherTabHeaderBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderWeatherTabHeaderBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation. Attaching is left to addView, which
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.view_holder_weather_tab_header_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderWeatherTabHeaderBigBinding bind(@NonNull View rootView) {
    // The 28 lookups run in argument order, from frame_ad to warning_view. The exception names the
    // first missing id in that order, and the remaining ids are not checked. Adding a view to the
    // layout needs a new field, a constructor parameter and a find call here, all in matching
    // positions.
    return new ViewHolderWeatherTabHeaderBigBinding(rootView, find(rootView, R.id.frame_ad),
        find(rootView, R.id.img_today_weather), find(rootView, R.id.img_tomorrow_weather),
        find(rootView, R.id.img_vip_guide), find(rootView, R.id.img_voice),
        find(rootView, R.id.layout_rain_minute), find(rootView, R.id.layout_rain_warning),
        find(rootView, R.id.layout_today), find(rootView, R.id.layout_tomorrow),
        find(rootView, R.id.layout_vip_guide), find(rootView, R.id.lottie_rain_warning),
        find(rootView, R.id.rain_chart), find(rootView, R.id.tv_aqi),
        find(rootView, R.id.tv_feels_like), find(rootView, R.id.tv_humidity),
        find(rootView, R.id.tv_lunar), find(rootView, R.id.tv_rain_minute),
        find(rootView, R.id.tv_rain_warning), find(rootView, R.id.tv_temperature),
        find(rootView, R.id.tv_today_aqi), find(rootView, R.id.tv_today_temp),
        find(rootView, R.id.tv_today_weather), find(rootView, R.id.tv_tomorrow_aqi),
        find(rootView, R.id.tv_tomorrow_temp), find(rootView, R.id.tv_tomorrow_weather),
        find(rootView, R.id.tv_weather), find(rootView, R.id.tv_wind),
        find(rootView, R.id.warning_view));
  }

  /**
   * Shared by all 28 lookups; T comes from the constructor parameter at each call. A null result
   * becomes NullPointerException with the id's resource name.
   */
  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    return view;
  }
}
