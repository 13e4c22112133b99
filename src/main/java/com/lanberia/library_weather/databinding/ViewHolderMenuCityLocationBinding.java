/*
 * Wraps only the root view of the view_holder_menu_city_location layout and exposes no child
 * views. inflate builds the tree and hands it to bind, which stores the root unchanged.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanberia.library_weather.R;

/**
 * Binding for the view_holder_menu_city_location layout, with the views its callers use.
 */
public final class ViewHolderMenuCityLocationBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  private ViewHolderMenuCityLocationBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderMenuCityLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderMenuCityLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only shapes the layout params. It is attached only through addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_holder_menu_city_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderMenuCityLocationBinding bind(@NonNull View rootView) {
    // No ids are resolved, so bind succeeds for any view passed in, whatever its children.
    return new ViewHolderMenuCityLocationBinding(rootView);
  }
}
