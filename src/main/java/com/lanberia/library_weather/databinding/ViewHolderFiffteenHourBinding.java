/*
 * Binds the hourly forecast layout view_holder_fiffteen_hour, exposing a HourWeatherView and the
 * CustomScrollView that surrounds it in the layout. inflate builds the tree and passes it to bind.
 * bind resolves hour_view and scroll_view and constructs the binding. getRoot returns the same
 * root for the caller to attach or reuse.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanberia.library_weather.R;
import com.lanberia.library_weather.weather.widget.CustomScrollView;
import com.lanberia.weather.weight.hour.HourWeatherView;

/**
 * Binding for the view_holder_fiffteen_hour layout, with the views its callers use.
 */
public final class ViewHolderFiffteenHourBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final HourWeatherView hourView;

  @NonNull
  public final CustomScrollView scrollView;

  private ViewHolderFiffteenHourBinding(@NonNull View rootView, @NonNull HourWeatherView hourView,
      @NonNull CustomScrollView scrollView) {
    this.rootView = rootView;
    this.hourView = hourView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderFiffteenHourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderFiffteenHourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets the parent shape the root's layout parameters. Attachment is
    // handled by the flag check, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.view_holder_fiffteen_hour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderFiffteenHourBinding bind(@NonNull View rootView) {
    // Each ID must resolve to the class of its constructor parameter, HourWeatherView and
    // CustomScrollView. Any other class fails here with ClassCastException, and an absent ID fails
    // in find.
    return new ViewHolderFiffteenHourBinding(rootView, find(rootView, R.id.hour_view),
        find(rootView, R.id.scroll_view));
  }

  /**
   * Throws instead of returning null, so the constructor never receives a missing view, and the
   * message names the absent resource.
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
