/*
 * Wraps a RelativeLayout that the caller has already built, so it can be passed around as a
 * ViewBinding and reached through getRoot. There is no inflate or bind factory here, so nothing
 * looks up or checks any child view.
 */
package com.lanberia.library_weather.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityFifteenPageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public ActivityFifteenPageBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout llContainer) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the RelativeLayout stored by the constructor, widened to View as the ViewBinding
    // interface requires.
    return rootView;
  }
}
