/*
 * Inflates the hot city fragment layout or binds an existing root, and exposes the root with its
 * city list and two texts. bind passes rootView twice, so rootView and rootLayout are the same
 * object. Only the other three views are found by id.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanberia.library_weather.R;

/**
 * Binding for the hot city fragment: the located city and its retry text above the hot city list.
 */
public final class FragmentHotCityBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * The same object as rootView; bind passes the root for both.
   */
  @NonNull
  public final View rootLayout;

  @NonNull
  public final RecyclerView cityRecyclerView;

  /**
   * Filled from the view with id tv_location_retry.
   */
  @NonNull
  public final TextView subtitleText;

  /**
   * Filled from the view with id tv_location_city.
   */
  @NonNull
  public final TextView titleText;

  private FragmentHotCityBinding(@NonNull View rootView, @NonNull View rootLayout,
      @NonNull RecyclerView cityRecyclerView, @NonNull TextView subtitleText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.cityRecyclerView = cityRecyclerView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHotCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHotCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_hot_city, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHotCityBinding bind(@NonNull View rootView) {
    // The lookup order is recycler_hot_city, tv_location_retry, tv_location_city; the root itself
    // needs no lookup.
    return new FragmentHotCityBinding(rootView, rootView, find(rootView, R.id.recycler_hot_city),
        find(rootView, R.id.tv_location_retry), find(rootView, R.id.tv_location_city));
  }

  /**
   * Throws NullPointerException with the id's resource name when no descendant matches, so bind
   * returns either a full binding or nothing.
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
