/*
 * Holds typed references to the views of the fragment_aqi_tab layout: a back icon, city title,
 * progress bar, a refresh layout with a list, and a status bar view. Creation runs through inflate
 * into bind, or straight into bind for an existing tree. bind resolves every ID with find before
 * the private constructor stores the views. A single missing ID stops the binding with an
 * exception.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanberia.library_weather.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for the fragment_aqi_tab layout, with the views its callers use.
 */
public final class FragmentAqiTabBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView imgBack;

  /**
   * Resolved from the root_aqi ID, not from an ID matching this field's name, so layout changes to
   * root_aqi affect this field.
   */
  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recyclerAqi;

  @NonNull
  public final SmartRefreshLayout refreshLayoutAqi;

  @NonNull
  public final TextView tvCityTitle;

  @NonNull
  public final View weatherStatusBarView;

  /**
   * Parameter order mirrors the argument order in bind, so both must change together when a view
   * is added or removed.
   */
  private FragmentAqiTabBinding(@NonNull View rootView, @NonNull ImageView imgBack,
      @NonNull LinearLayout linearContainer, @NonNull ProgressBar progress,
      @NonNull RecyclerView recyclerAqi, @NonNull SmartRefreshLayout refreshLayoutAqi,
      @NonNull TextView tvCityTitle, @NonNull View weatherStatusBarView) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.linearContainer = linearContainer;
    this.progress = progress;
    this.recyclerAqi = recyclerAqi;
    this.refreshLayoutAqi = refreshLayoutAqi;
    this.tvCityTitle = tvCityTitle;
    this.weatherStatusBarView = weatherStatusBarView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAqiTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAqiTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the returned view while still taking layout params from
    // parent. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_aqi_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAqiTabBinding bind(@NonNull View rootView) {
    return new FragmentAqiTabBinding(rootView, find(rootView, R.id.img_back),
        find(rootView, R.id.root_aqi), find(rootView, R.id.progress),
        find(rootView, R.id.recycler_aqi), find(rootView, R.id.refresh_layout_aqi),
        find(rootView, R.id.tv_city_title), find(rootView, R.id.weather_status_bar_view));
  }

  private static <T extends View> T find(View rootView, int id) {
    // Looks id up below rootView. A view of the wrong class shows up as ClassCastException in
    // bind, where the result is assigned to a typed parameter.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    return view;
  }
}
