/*
 * Holds typed references to the five views of the widget_weather_41 layout: a background
 * ImageView, a weather ImageView, and TextViews for the weather, the city and the temperature.
 * inflate creates the tree and delegates to bind, while bind alone suits a root that has already
 * been inflated from this layout.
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
 * Binding for the widget_weather_41 layout, with the views its callers use.
 */
public final class WidgetWeather41Binding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgWeather;

  @NonNull
  public final TextView tvWeather;

  @NonNull
  public final TextView tvWeatherCity;

  @NonNull
  public final TextView tvWeatherTemp;

  private WidgetWeather41Binding(@NonNull View rootView, @NonNull ImageView imgBg,
      @NonNull ImageView imgWeather, @NonNull TextView tvWeather, @NonNull TextView tvWeatherCity,
      @NonNull TextView tvWeatherTemp) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.imgWeather = imgWeather;
    this.tvWeather = tvWeather;
    this.tvWeatherCity = tvWeatherCity;
    this.tvWeatherTemp = tvWeatherTemp;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetWeather41Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetWeather41Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching, so bind gets the layout root. When
    // attachToParent is true, addView attaches it and the parent must not be null.
    View root = inflater.inflate(R.layout.widget_weather_41, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetWeather41Binding bind(@NonNull View rootView) {
    // Every view is required. If any of the five ids, checked from img_bg through tv_weather_temp,
    // is absent, this throws before the constructor runs.
    return new WidgetWeather41Binding(rootView, find(rootView, R.id.img_bg),
        find(rootView, R.id.img_weather), find(rootView, R.id.tv_weather),
        find(rootView, R.id.tv_weather_city), find(rootView, R.id.tv_weather_temp));
  }

  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    return view;
  }
}
