package com.lanberia.library_weather.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the sliding city menu: an add-city icon, an ad container, a list of cities and the
 * current city name.
 */
public final class ActivitySlidingMenuCityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView addCity;

  @NonNull
  public final LinearLayout llAdCity;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCityName;

  @NonNull
  public final View viewLine;

  /**
   * llCityBar and rlWhiteBar are accepted but not stored; only the listed fields can be reached
   * afterwards.
   */
  public ActivitySlidingMenuCityBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addCity,
      @NonNull LinearLayout llAdCity, @NonNull LinearLayout llCityBar,
      @NonNull LinearLayout llContainer, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlWhiteBar, @NonNull TextView tvCityName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.addCity = addCity;
    this.llAdCity = llAdCity;
    // llContainer is exposed separately from llAdCity, so content can be added to either one.
    this.llContainer = llContainer;
    this.recyclerView = recyclerView;
    this.tvCityName = tvCityName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
