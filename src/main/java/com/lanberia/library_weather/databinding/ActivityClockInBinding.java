/*
 * Wraps the activity_clock_in layout in an object holding its root and five required child views.
 * Both inflate methods funnel into bind, which looks up each id under the root through find. The
 * views are then passed to the private constructor in declaration order. A layout that lacks any
 * of these ids makes bind throw instead of returning a partial binding.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanberia.library_weather.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for the activity_clock_in layout, with the views its callers use.
 */
public final class ActivityClockInBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgHistory;

  @NonNull
  public final ImageView imgRule;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final View statusBarView;

  private ActivityClockInBinding(@NonNull View rootView, @NonNull ImageView imgBack,
      @NonNull ImageView imgHistory, @NonNull ImageView imgRule,
      @NonNull MagicIndicator magicIndicator, @NonNull View statusBarView) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgHistory = imgHistory;
    this.imgRule = imgRule;
    this.magicIndicator = magicIndicator;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClockInBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClockInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so inflation alone never adds the view to parent. The explicit
    // addView below decides that.
    View root = inflater.inflate(R.layout.activity_clock_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClockInBinding bind(@NonNull View rootView) {
    // Lookups run left to right, so if several ids are missing, only the first one is reported.
    return new ActivityClockInBinding(rootView, find(rootView, R.id.img_back),
        find(rootView, R.id.img_history), find(rootView, R.id.img_rule),
        find(rootView, R.id.magic_indicator), find(rootView, R.id.status_bar_view));
  }

  private static <T extends View> T find(View rootView, int id) {
    // A null result means the id is not under the root, and it becomes an exception below.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    return view;
  }
}
