package com.lanberia.library_weather.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps2d.MapView;
import com.lanberia.library_ui.app.TitleBar;
import com.lanberia.library_weather.weather.widget.MinutePrecipitationView;

/**
 * Binding for the rain warning screen, with a map view, a minute precipitation view and load-state
 * texts.
 */
public final class ActivityRainWarningBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView fstHeadDrawMap;

  /**
   * mapView is kept as a field so the owning screen can pass its lifecycle calls through it.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final MinutePrecipitationView readySnowCloudView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvLoadEmpty;

  @NonNull
  public final TextView tvLoadError;

  @NonNull
  public final View viewLoadhold1;

  /**
   * The LinearLayout named linear is accepted but has no field, so it cannot be reached from this
   * binding.
   */
  public ActivityRainWarningBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView fstHeadDrawMap, @NonNull LinearLayout linear, @NonNull MapView mapView,
      @NonNull MinutePrecipitationView readySnowCloudView, @NonNull TitleBar titleBar,
      @NonNull TextView tvLoadEmpty, @NonNull TextView tvLoadError,
      @NonNull View viewLoadhold1) {
    this.rootView = rootView;
    this.fstHeadDrawMap = fstHeadDrawMap;
    this.mapView = mapView;
    this.readySnowCloudView = readySnowCloudView;
    this.titleBar = titleBar;
    this.tvLoadEmpty = tvLoadEmpty;
    this.tvLoadError = tvLoadError;
    this.viewLoadhold1 = viewLoadhold1;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
