/*
 * Inflates the rain warning layout or binds an existing root, then resolves seven required child
 * views, among them a map and a minute precipitation view, into final fields. Both inflate
 * overloads end in bind, which runs find once per id and passes the results to the private
 * constructor. One missing id aborts with an exception, and no binding is returned. The map is
 * only looked up here; the MapView lifecycle calls are left to the caller.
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

import com.amap.api.maps2d.MapView;
import com.lanberia.library_ui.app.TitleBar;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.weather.widget.MinutePrecipitationView;

/**
 * Binding for the rain warning screen, with a map view, a minute precipitation view, the city name and the rain description.
 */
public final class ActivityRainWarningBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final MapView map;

  @NonNull
  public final MinutePrecipitationView minuteView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCityName;

  @NonNull
  public final TextView tvRainDes;

  @NonNull
  public final View weatherStatusBarView;

  /**
   * Reached only through bind, so every argument has already been found under rootView.
   */
  private ActivityRainWarningBinding(@NonNull View rootView, @NonNull ImageView imgLocation,
      @NonNull MapView map, @NonNull MinutePrecipitationView minuteView, @NonNull TitleBar titleBar,
      @NonNull TextView tvCityName, @NonNull TextView tvRainDes,
      @NonNull View weatherStatusBarView) {
    this.rootView = rootView;
    this.imgLocation = imgLocation;
    this.map = map;
    this.minuteView = minuteView;
    this.titleBar = titleBar;
    this.tvCityName = tvCityName;
    this.tvRainDes = tvRainDes;
    this.weatherStatusBarView = weatherStatusBarView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRainWarningBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment, so the caller adds getRoot() to a
    // container or sets it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRainWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is forced off in inflate, so the explicit addView below is the only place the root
    // joins the parent.
    View root = inflater.inflate(R.layout.activity_rain_warning, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRainWarningBinding bind(@NonNull View rootView) {
    // Lookups run in argument order, from img_location first to weather_status_bar_view last. The
    // first absent id ends the call.
    return new ActivityRainWarningBinding(rootView, find(rootView, R.id.img_location),
        find(rootView, R.id.map), find(rootView, R.id.minute_view), find(rootView, R.id.title_bar),
        find(rootView, R.id.tv_city_name), find(rootView, R.id.tv_rain_des),
        find(rootView, R.id.weather_status_bar_view));
  }

  private static <T extends View> T find(View rootView, int id) {
    // Finds the id among rootView's descendants. The result type is inferred from the constructor
    // parameter it fills.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // Builds the message from the id's resource name, so the crash log shows which view is
      // missing.
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    return view;
  }
}
