/*
 * Holds typed references to the nine child views of the view_holder_weather_tab_index_of_living
 * layout: an almanac entry, two FrameLayout ad containers, a RecyclerView and five TextViews. Both
 * inflate overloads lead into bind, which looks each id up once and hands the views to the private
 * constructor. A binding therefore exists only when every one of the nine views is present, and
 * callers then read final fields with no further lookups.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanberia.library_weather.R;

/**
 * Binding for the view_holder_weather_tab_index_of_living layout, with the views its callers use.
 */
public final class ViewHolderWeatherTabIndexOfLivingBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View almanacEntry;

  @NonNull
  public final FrameLayout bannerAdContainer;

  @NonNull
  public final FrameLayout feedAdContainer;

  @NonNull
  public final RecyclerView rvIndexOfLiving;

  @NonNull
  public final TextView tvDateWeek;

  @NonNull
  public final TextView tvDateYear;

  @NonNull
  public final TextView tvGanZhiDay;

  @NonNull
  public final TextView tvGanZhiYear;

  @NonNull
  public final TextView tvLunarMonth;

  private ViewHolderWeatherTabIndexOfLivingBinding(@NonNull View rootView,
      @NonNull View almanacEntry, @NonNull FrameLayout bannerAdContainer,
      @NonNull FrameLayout feedAdContainer, @NonNull RecyclerView rvIndexOfLiving,
      @NonNull TextView tvDateWeek, @NonNull TextView tvDateYear, @NonNull TextView tvGanZhiDay,
      @NonNull TextView tvGanZhiYear, @NonNull TextView tvLunarMonth) {
    this.rootView = rootView;
    this.almanacEntry = almanacEntry;
    this.bannerAdContainer = bannerAdContainer;
    this.feedAdContainer = feedAdContainer;
    this.rvIndexOfLiving = rvIndexOfLiving;
    this.tvDateWeek = tvDateWeek;
    this.tvDateYear = tvDateYear;
    this.tvGanZhiDay = tvGanZhiDay;
    this.tvGanZhiYear = tvGanZhiYear;
    this.tvLunarMonth = tvLunarMonth;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderWeatherTabIndexOfLivingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderWeatherTabIndexOfLivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it.
    // Because attachToRoot is false and attaching is done by hand below, bind always receives the
    // layout's own root rather than the parent. With attachToParent true the parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_holder_weather_tab_index_of_living, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderWeatherTabIndexOfLivingBinding bind(@NonNull View rootView) {
    return new ViewHolderWeatherTabIndexOfLivingBinding(rootView,
        find(rootView, R.id.almanac_entry), find(rootView, R.id.banner_ad_container),
        find(rootView, R.id.feed_ad_container), find(rootView, R.id.rv_index_of_living),
        find(rootView, R.id.tv_date_week), find(rootView, R.id.tv_date_year),
        find(rootView, R.id.tv_gan_zhi_day), find(rootView, R.id.tv_gan_zhi_year),
        find(rootView, R.id.tv_lunar_month));
  }

  /**
   * T is inferred from the constructor parameter each call feeds, so a view of another class under
   * that id fails with ClassCastException in bind, not here. Java evaluates arguments left to
   * right, so when several ids are gone the NullPointerException names the first missing one in
   * argument order.
   */
  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    return view;
  }
}
