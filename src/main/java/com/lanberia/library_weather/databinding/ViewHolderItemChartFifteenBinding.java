/*
 * Wraps view_holder_item_chart_fifteen and exposes eleven child views alongside the root. These
 * are day and night weather images and text views for AQI, month and weekday date, high and low
 * temperature, day and night weather, wind direction and wind speed. inflate produces the tree and
 * always hands it to bind, which looks up all eleven ids before it constructs the binding. Each
 * field is then fixed for the life of the binding.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanberia.library_weather.R;

/**
 * Binding for the view_holder_item_chart_fifteen layout, with the views its callers use.
 */
public final class ViewHolderItemChartFifteenBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView imgWeatherDay;

  @NonNull
  public final ImageView imgWeatherNight;

  @NonNull
  public final TextView tvAqi;

  @NonNull
  public final TextView tvDateMonth;

  @NonNull
  public final TextView tvDateWeek;

  @NonNull
  public final TextView tvHighTemp;

  @NonNull
  public final TextView tvLowTemp;

  @NonNull
  public final TextView tvWeatherDay;

  @NonNull
  public final TextView tvWeatherNight;

  @NonNull
  public final TextView tvWindDirection;

  @NonNull
  public final TextView tvWindSpeed;

  /**
   * Nine parameters are TextView and two are ImageView, so pairs such as tvHighTemp and tvLowTemp
   * or tvWeatherDay and tvWeatherNight can be swapped without a compile error. bind must keep this
   * exact order.
   */
  private ViewHolderItemChartFifteenBinding(@NonNull View rootView,
      @NonNull ImageView imgWeatherDay, @NonNull ImageView imgWeatherNight, @NonNull TextView tvAqi,
      @NonNull TextView tvDateMonth, @NonNull TextView tvDateWeek, @NonNull TextView tvHighTemp,
      @NonNull TextView tvLowTemp, @NonNull TextView tvWeatherDay, @NonNull TextView tvWeatherNight,
      @NonNull TextView tvWindDirection, @NonNull TextView tvWindSpeed) {
    this.rootView = rootView;
    this.imgWeatherDay = imgWeatherDay;
    this.imgWeatherNight = imgWeatherNight;
    this.tvAqi = tvAqi;
    this.tvDateMonth = tvDateMonth;
    this.tvDateWeek = tvDateWeek;
    this.tvHighTemp = tvHighTemp;
    this.tvLowTemp = tvLowTemp;
    this.tvWeatherDay = tvWeatherDay;
    this.tvWeatherNight = tvWeatherNight;
    this.tvWindDirection = tvWindDirection;
    this.tvWindSpeed = tvWindSpeed;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderItemChartFifteenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderItemChartFifteenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent set but attach false, the inflater only borrows parent for layout params, and
    // addView below performs any attaching.
    View root = inflater.inflate(R.layout.view_holder_item_chart_fifteen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderItemChartFifteenBinding bind(@NonNull View rootView) {
    // Ids match field names after camel-casing, and they appear in constructor order: images
    // first, then aqi, date month, date week, high, low, weather day, weather night, wind
    // direction and wind speed. The first id missing in this sequence is the one named in the
    // exception.
    return new ViewHolderItemChartFifteenBinding(rootView, find(rootView, R.id.img_weather_day),
        find(rootView, R.id.img_weather_night), find(rootView, R.id.tv_aqi),
        find(rootView, R.id.tv_date_month), find(rootView, R.id.tv_date_week),
        find(rootView, R.id.tv_high_temp), find(rootView, R.id.tv_low_temp),
        find(rootView, R.id.tv_weather_day), find(rootView, R.id.tv_weather_night),
        find(rootView, R.id.tv_wind_direction), find(rootView, R.id.tv_wind_speed));
  }

  private static <T extends View> T find(View rootView, int id) {
    // The view can be null when the id is absent under rootView. Turning that into an exception
    // keeps the @NonNull fields from ever holding null.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    return view;
  }
}
