/*
 * Inflates or wraps the activity_main layout and holds its root plus the bottom navigation view.
 * Both inflate overloads lead into bind, which finds the navigation view by id beneath the root
 * and throws if it is missing, so every instance has non-null fields. The private constructor
 * leaves these factories as the only way to build one.
 */
package com.lanberia.jimiweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanberia.jimiweather.R;
import com.lanberia.library_ui.bottomnavigation.BottomNavigationView;

/**
 * Binding for the activity_main layout, with the views its callers use.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationMain;

  private ActivityMainBinding(@NonNull View rootView,
      @NonNull BottomNavigationView bottomNavigationMain) {
    this.rootView = rootView;
    this.bottomNavigationMain = bottomNavigationMain;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done separately below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    return new ActivityMainBinding(rootView, find(rootView, R.id.bottom_navigation_main));
  }

  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // The id's resource name makes the error show which view is missing.
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    return view;
  }
}
