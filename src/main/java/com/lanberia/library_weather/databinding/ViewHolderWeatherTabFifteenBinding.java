/*
 * Holds the root of the view_holder_weather_tab_fifteen layout and ten child views. These include
 * a FifteenDaysCurveView, two RecyclerViews, three LinearLayouts, an arrow image and three text
 * views. inflate builds the tree and hands it to bind, which resolves all ten ids in one pass and
 * throws on the first that is missing. Each field is final and set once, so a caller can hold the
 * binding for the life of the view holder.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanberia.library_weather.R;
import com.lanberia.library_weather.weather.widget.FifteenDaysCurveView;

/**
 * Binding for the view_holder_weather_tab_fifteen layout, with the views its callers use.
 */
public final class ViewHolderWeatherTabFifteenBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * Typed as the library's own FifteenDaysCurveView. The view under curve_view must be that class
   * or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final FifteenDaysCurveView curveView;

  @NonNull
  public final ImageView imgExpandArrow;

  @NonNull
  public final LinearLayout layoutChart;

  @NonNull
  public final LinearLayout layoutExpand;

  @NonNull
  public final LinearLayout layoutList;

  /**
   * Two separate RecyclerViews, recycler_chart and recycler_list, are exposed. Each needs its own
   * adapter and layout manager set by the caller.
   */
  @NonNull
  public final RecyclerView recyclerChart;

  @NonNull
  public final RecyclerView recyclerList;

  /**
   * tvChartMode, tvExpand and tvListMode are plain TextViews. Any click or state handling on them
   * is left to the code that holds this binding.
   */
  @NonNull
  public final TextView tvChartMode;

  @NonNull
  public final TextView tvExpand;

  @NonNull
  public final TextView tvListMode;

  private ViewHolderWeatherTabFifteenBinding(@NonNull View rootView,
      @NonNull FifteenDaysCurveView curveView, @NonNull ImageView imgExpandArrow,
      @NonNull LinearLayout layoutChart, @NonNull LinearLayout layoutExpand,
      @NonNull LinearLayout layoutList, @NonNull RecyclerView recyclerChart,
      @NonNull RecyclerView recyclerList, @NonNull TextView tvChartMode, @NonNull TextView tvExpand,
      @NonNull TextView tvListMode) {
    this.rootView = rootView;
    this.curveView = curveView;
    this.imgExpandArrow = imgExpandArrow;
    this.layoutChart = layoutChart;
    this.layoutExpand = layoutExpand;
    this.layoutList = layoutList;
    this.recyclerChart = recyclerChart;
    this.recyclerList = recyclerList;
    this.tvChartMode = tvChartMode;
    this.tvExpand = tvExpand;
    this.tvListMode = tvListMode;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderWeatherTabFifteenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderWeatherTabFifteenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is attached by addView below, and only
    // when attachToParent is true with a non-null parent.
    View root = inflater.inflate(R.layout.view_holder_weather_tab_fifteen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderWeatherTabFifteenBinding bind(@NonNull View rootView) {
    // Lookups run left to right from curve_view to tv_list_mode. The exception names the first id
    // that is missing in that order, and later ids are not tried.
    return new ViewHolderWeatherTabFifteenBinding(rootView, find(rootView, R.id.curve_view),
        find(rootView, R.id.img_expand_arrow), find(rootView, R.id.layout_chart),
        find(rootView, R.id.layout_expand), find(rootView, R.id.layout_list),
        find(rootView, R.id.recycler_chart), find(rootView, R.id.recycler_list),
        find(rootView, R.id.tv_chart_mode), find(rootView, R.id.tv_expand),
        find(rootView, R.id.tv_list_mode));
  }

  /**
   * T is inferred from each constructor parameter, so one helper serves every view type. A null
   * lookup becomes NullPointerException naming the resource.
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
