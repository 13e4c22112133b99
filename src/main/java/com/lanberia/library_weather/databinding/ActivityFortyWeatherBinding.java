/*
 * Holds a RelativeLayout built elsewhere so callers can reach it as a ViewBinding through getRoot.
 * There is no inflate or bind factory, so the caller must build the views and call the public
 * constructor.
 */
package com.lanberia.library_weather.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityFortyWeatherBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public ActivityFortyWeatherBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout llContainer) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Gives back the same RelativeLayout the constructor received, typed as View.
    return rootView;
  }
}
