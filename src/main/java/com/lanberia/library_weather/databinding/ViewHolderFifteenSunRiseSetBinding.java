package com.lanberia.library_weather.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanberia.library_weather.weather.widget.sun.SunRiseSetView;

/**
 * Binding for the fifteen-day sunrise and sunset card: the arc view plus the rise and set time
 * texts.
 */
public final class ViewHolderFifteenSunRiseSetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SunRiseSetView sunRiseSetView;

  @NonNull
  public final TextView tvRiseTime;

  @NonNull
  public final TextView tvSetTime;

  /**
   * linearSunRise and linearSunSet are accepted but not stored; the times are set through the two
   * text views.
   */
  public ViewHolderFifteenSunRiseSetBinding(@NonNull LinearLayout rootView,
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
