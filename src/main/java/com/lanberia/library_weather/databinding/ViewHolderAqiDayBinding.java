/*
 * Exposes the AqiHourParentView and the RecyclerView of the view_holder_aqi_day layout. inflate
 * builds the tree and bind looks up both children and constructs the binding. getRoot returns the
 * same root that bind received, so callers can place or reuse it.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanberia.library_weather.R;
import com.lanberia.weather.weight.aqi.AqiHourParentView;

/**
 * Binding for the view_holder_aqi_day layout, with the views its callers use.
 */
public final class ViewHolderAqiDayBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AqiHourParentView aqiHourParentView;

  @NonNull
  public final RecyclerView recyclerAqiDay;

  private ViewHolderAqiDayBinding(@NonNull View rootView,
      @NonNull AqiHourParentView aqiHourParentView, @NonNull RecyclerView recyclerAqiDay) {
    this.rootView = rootView;
    this.aqiHourParentView = aqiHourParentView;
    this.recyclerAqiDay = recyclerAqiDay;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderAqiDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderAqiDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent provide layout parameters. A true flag
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_holder_aqi_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderAqiDayBinding bind(@NonNull View rootView) {
    // If either ID is absent, find throws before the constructor runs, so no half-filled binding
    // is ever created.
    return new ViewHolderAqiDayBinding(rootView, find(rootView, R.id.aqi_hour_parent_view),
        find(rootView, R.id.recycler_aqi_day));
  }

  /**
   * Throws a NullPointerException that names the missing resource instead of returning null, so
   * the failure appears at bind time rather than later when a field is used.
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
