/*
 * Binds the activity_forty_detail layout to its root and three required views: a RecyclerView, a
 * TitleBar and a plain View. All creation goes through bind, reached either directly or from the
 * inflate overloads. bind looks up each id via find before calling the private constructor, so a
 * missing id surfaces as an exception at bind time rather than later, when the field is used.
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

import com.lanberia.library_ui.app.TitleBar;
import com.lanberia.library_weather.R;

/**
 * Binding for the activity_forty_detail layout, with the views its callers use.
 */
public final class ActivityFortyDetailBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final RecyclerView recyclerFortyDetail;

  @NonNull
  public final TitleBar titleBarFortyDetail;

  @NonNull
  public final View weatherStatusBarView;

  private ActivityFortyDetailBinding(@NonNull View rootView,
      @NonNull RecyclerView recyclerFortyDetail, @NonNull TitleBar titleBarFortyDetail,
      @NonNull View weatherStatusBarView) {
    this.rootView = rootView;
    this.recyclerFortyDetail = recyclerFortyDetail;
    this.titleBarFortyDetail = titleBarFortyDetail;
    this.weatherStatusBarView = weatherStatusBarView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFortyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached with no parent. Its root ends up without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFortyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here, even when not attaching, lets the inflater read the root's layout
    // attributes against it.
    View root = inflater.inflate(R.layout.activity_forty_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFortyDetailBinding bind(@NonNull View rootView) {
    // If find throws for one id, the ids after it are never looked up.
    return new ActivityFortyDetailBinding(rootView, find(rootView, R.id.recycler_forty_detail),
        find(rootView, R.id.title_bar_forty_detail), find(rootView, R.id.weather_status_bar_view));
  }

  private static <T extends View> T find(View rootView, int id) {
    // Returns null when the id is absent, and the check below turns that into an exception.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    return view;
  }
}
