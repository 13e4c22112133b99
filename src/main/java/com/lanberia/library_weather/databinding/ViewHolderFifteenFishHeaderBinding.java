package com.lanberia.library_weather.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the fifteen-day fish header: a list with empty and error texts.
 */
public final class ViewHolderFifteenFishHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvLoadEmpty;

  @NonNull
  public final TextView tvLoadError;

  /**
   * imgTitle is accepted but not kept, so the title image cannot be changed through this binding.
   */
  public ViewHolderFifteenFishHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgTitle, @NonNull RecyclerView recyclerView,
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
