package com.lanberia.library_weather.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanberia.library_weather.weather.widget.tide.TideRangeView;

/**
 * Binding for the fifteen-day tide card; only the tide range view is exposed.
 */
public final class ViewHolderFifteenTideBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TideRangeView tideRangeView;

  /**
   * tvHighSeat and tvLowSeat are accepted but not stored, so they cannot be reached through this
   * binding.
   */
  public ViewHolderFifteenTideBinding(@NonNull LinearLayout rootView,
      @NonNull TideRangeView tideRangeView, @NonNull TextView tvHighSeat,
      @NonNull TextView tvLowSeat) {
    this.rootView = rootView;
    this.tideRangeView = tideRangeView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
