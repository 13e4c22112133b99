package com.lanberia.library_weather.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the hot city fragment: a list plus empty and error texts.
 */
public final class FragmentHotCityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvLoadEmpty;

  @NonNull
  public final TextView tvLoadError;

  /**
   * loadEmptyView is accepted but not stored; only the two texts can show the empty state through
   * this binding.
   */
  public FragmentHotCityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView loadEmptyView, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvLoadEmpty, @NonNull TextView tvLoadError) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvLoadEmpty = tvLoadEmpty;
    this.tvLoadError = tvLoadError;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
