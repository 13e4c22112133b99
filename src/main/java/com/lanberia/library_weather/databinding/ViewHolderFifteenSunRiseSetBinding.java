/*
 * Inflates the fifteen-day sunrise and sunset layout or binds an existing root, exposing the root
 * twice plus three children found by id. bind passes rootView as both rootView and rootLayout. It
 * then runs find for the rise and set texts and the sun view before calling the private
 * constructor.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanberia.library_weather.R;
import com.lanberia.library_weather.weather.widget.sun.SunRiseSetView;

public final class ViewHolderFifteenSunRiseSetBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final View rootLayout;

  @NonNull
  public final TextView riseText;

  @NonNull
  public final TextView setText;

  @NonNull
  public final SunRiseSetView sunRiseSetView;

  private ViewHolderFifteenSunRiseSetBinding(@NonNull View rootView, @NonNull View rootLayout,
      @NonNull TextView riseText, @NonNull TextView setText,
      @NonNull SunRiseSetView sunRiseSetView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.riseText = riseText;
    this.setText = setText;
    this.sunRiseSetView = sunRiseSetView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderFifteenSunRiseSetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderFifteenSunRiseSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_holder_fifteen_sun_rise_set, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderFifteenSunRiseSetBinding bind(@NonNull View rootView) {
    // rootLayout needs no lookup. rise_text, set_text and sun_rise_set_view are resolved in that
    // order.
    return new ViewHolderFifteenSunRiseSetBinding(rootView, rootView,
        find(rootView, R.id.rise_text), find(rootView, R.id.set_text),
        find(rootView, R.id.sun_rise_set_view));
  }

  /**
   * Throws NullPointerException with the id's name when the view is absent.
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
