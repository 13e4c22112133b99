package com.lanberia.library_weather.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the constellation tab; statusBarHolder is the only child kept as a field.
 */
public final class FragmentTabConstellationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View statusBarHolder;

  /**
   * fragmentContainer is accepted but not stored, so it cannot be reached through this binding.
   */
  public FragmentTabConstellationBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull View statusBarHolder) {
    this.rootView = rootView;
    this.statusBarHolder = statusBarHolder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
