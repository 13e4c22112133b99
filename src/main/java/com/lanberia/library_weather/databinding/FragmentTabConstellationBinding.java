/*
 * Inflates the constellation tab layout or binds an existing root, and finds its single required
 * child, the status bar holder, by id. Both inflate overloads end in bind, which builds the
 * binding only when that lookup succeeds.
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

/**
 * Binding for the constellation tab: the status bar holder above the tab content.
 */
public final class FragmentTabConstellationBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View wnlStatusBarView;

  /**
   * Private; bind is its only caller.
   */
  private FragmentTabConstellationBinding(@NonNull View rootView, @NonNull View wnlStatusBarView) {
    this.rootView = rootView;
    this.wnlStatusBarView = wnlStatusBarView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabConstellationBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabConstellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tab_constellation, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabConstellationBinding bind(@NonNull View rootView) {
    // wnl_status_bar_view is the only id this binding requires; no other child is looked up.
    return new FragmentTabConstellationBinding(rootView, find(rootView, R.id.wnl_status_bar_view));
  }

  /**
   * Throws NullPointerException naming the id when the view is absent.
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
