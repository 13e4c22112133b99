package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanberia.library_weather.R;

/**
 * Binding for one row of the city menu list: location and weather icons, a delete icon, the city
 * name, the temperature and the default-city texts.
 */
public final class ViewHolderMenuCityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imgCityLocation;

  @NonNull
  public final ImageView imgCityWeather;

  @NonNull
  public final ImageView imgWeatherDel;

  @NonNull
  public final LinearLayout linearWeather;

  @NonNull
  public final TextView tvCityName;

  @NonNull
  public final TextView tvCityTemperature;

  @NonNull
  public final TextView tvDefaultSetting;

  @NonNull
  public final TextView tvDefaultTip;

  /**
   * linearCity and relRight are checked during inflate but not kept as fields.
   */
  public ViewHolderMenuCityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgCityLocation, @NonNull ImageView imgCityWeather,
      @NonNull ImageView imgWeatherDel, @NonNull LinearLayout linearCity,
      @NonNull LinearLayout linearWeather, @NonNull RelativeLayout relRight,
      @NonNull TextView tvCityName, @NonNull TextView tvCityTemperature,
      @NonNull TextView tvDefaultSetting, @NonNull TextView tvDefaultTip) {
    this.rootView = rootView;
    this.imgCityLocation = imgCityLocation;
    this.imgCityWeather = imgCityWeather;
    this.imgWeatherDel = imgWeatherDel;
    this.linearWeather = linearWeather;
    this.tvCityName = tvCityName;
    this.tvCityTemperature = tvCityTemperature;
    this.tvDefaultSetting = tvDefaultSetting;
    this.tvDefaultTip = tvDefaultTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderMenuCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, then adds the root by hand, so the layout params
    // still come from parent when there is one.
    View root = inflater.inflate(R.layout.view_holder_menu_city, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Looks up each required child; on the first missing one, falls through with its id.
    int id;
    missingId: {
      id = R.id.img_city_location;
      ImageView imgCityLocation = (ImageView) root.findViewById(id);
      if (imgCityLocation == null) {
        break missingId;
      }

      id = R.id.img_city_weather;
      ImageView imgCityWeather = (ImageView) root.findViewById(id);
      if (imgCityWeather == null) {
        break missingId;
      }

      id = R.id.img_weather_del;
      ImageView imgWeatherDel = (ImageView) root.findViewById(id);
      if (imgWeatherDel == null) {
        break missingId;
      }

      // linearCity and relRight are required too, so a layout without them fails here even though
      // the binding keeps no field for them.
      id = R.id.linear_city;
      LinearLayout linearCity = (LinearLayout) root.findViewById(id);
      if (linearCity == null) {
        break missingId;
      }

      id = R.id.linear_weather;
      LinearLayout linearWeather = (LinearLayout) root.findViewById(id);
      if (linearWeather == null) {
        break missingId;
      }

      id = R.id.rel_right;
      RelativeLayout relRight = (RelativeLayout) root.findViewById(id);
      if (relRight == null) {
        break missingId;
      }

      id = R.id.tv_city_name;
      TextView tvCityName = (TextView) root.findViewById(id);
      if (tvCityName == null) {
        break missingId;
      }

      id = R.id.tv_city_temperature;
      TextView tvCityTemperature = (TextView) root.findViewById(id);
      if (tvCityTemperature == null) {
        break missingId;
      }

      id = R.id.tv_default_setting;
      TextView tvDefaultSetting = (TextView) root.findViewById(id);
      if (tvDefaultSetting == null) {
        break missingId;
      }

      id = R.id.tv_default_tip;
      TextView tvDefaultTip = (TextView) root.findViewById(id);
      if (tvDefaultTip == null) {
        break missingId;
      }

      // The cast to RelativeLayout assumes the layout's root element is a RelativeLayout; any
      // other root type throws ClassCastException here.
      return new ViewHolderMenuCityBinding((RelativeLayout) root, imgCityLocation,
          imgCityWeather, imgWeatherDel, linearCity, linearWeather, relRight, tvCityName,
          tvCityTemperature, tvDefaultSetting, tvDefaultTip);
    }
    // getResourceName turns the integer id into its resource name so the message names the view;
    // it throws NotFoundException if the id is unknown.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
