package com.lanberia.library_weather.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanberia.library_weather.weather.widget.sun.SunRiseSetView;

/**
 * Binding for the weather tab sunrise and sunset card, with the same fields as the fifteen-day
 * version.
 */
public final class ViewHolderWeatherTabSunRiseSetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SunRiseSetView sunRiseSetView;

  @NonNull
  public final TextView tvRiseTime;

  @NonNull
  public final TextView tvSetTime;

  /**
   * linearSunRise and linearSunSet are accepted but not stored; only the arc and the two time
   * texts are exposed.
   */
  public ViewHolderWeatherTabSunRiseSetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearSunRise, @NonNull LinearLayout linearSunSet,
      @NonNull SunRiseSetView sunRiseSetView, @NonNull TextView tvRiseTime,
      @NonNull TextView tvSetTime) {
    this.rootView = rootView;
    this.sunRiseSetView = sunRiseSetView;
    this.tvRiseTime = tvRiseTime;
    this.tvSetTime = tvSetTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
