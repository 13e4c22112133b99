package com.lanberia.library_weather.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanberia.library_weather.weather.widget.CustomScrollView;
import com.lanberia.weather.weight.hour.HourWeatherView;

/**
 * Binding for the hourly weather tab: a scroll view holding an hourly chart view, plus the daily
 * and hourly titles.
 */
public final class ViewHolderWeatherTabHourBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CustomScrollView hiChartScrollView;

  @NonNull
  public final HourWeatherView hourlyWeather;

  @NonNull
  public final TextView tvDailyTitle;

  @NonNull
  public final TextView tvHourlyTitle;

  /**
   * tvTemp is accepted but not stored, so the temperature label cannot be reached through this
   * binding.
   */
  public ViewHolderWeatherTabHourBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomScrollView hiChartScrollView, @NonNull HourWeatherView hourlyWeather,
      @NonNull TextView tvDailyTitle, @NonNull TextView tvHourlyTitle, @NonNull TextView tvTemp) {
    this.rootView = rootView;
    // hiChartScrollView is exposed apart from hourlyWeather, so scroll position and chart content
    // can be set on their own.
    this.hiChartScrollView = hiChartScrollView;
    this.hourlyWeather = hourlyWeather;
    this.tvDailyTitle = tvDailyTitle;
    this.tvHourlyTitle = tvHourlyTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
