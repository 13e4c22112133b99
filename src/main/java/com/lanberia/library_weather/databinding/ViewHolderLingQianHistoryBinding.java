/*
 * Wraps view_holder_ling_qian_history and exposes three text views for create time, level and sort
 * along with the root. inflate and bind share one path: inflate produces or attaches the tree and
 * then calls bind. bind fills every field through find, so a returned binding never has a null
 * view.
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

/**
 * Binding for the view_holder_ling_qian_history layout, with the views its callers use.
 */
public final class ViewHolderLingQianHistoryBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvSort;

  /**
   * All three parameters are TextView, so argument order alone decides which view becomes
   * tvCreateTime, tvLevel and tvSort.
   */
  private ViewHolderLingQianHistoryBinding(@NonNull View rootView, @NonNull TextView tvCreateTime,
      @NonNull TextView tvLevel, @NonNull TextView tvSort) {
    this.rootView = rootView;
    this.tvCreateTime = tvCreateTime;
    this.tvLevel = tvLevel;
    this.tvSort = tvSort;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderLingQianHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderLingQianHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without being attached, so parent only supplies layout params unless
    // attachToParent adds the root below.
    View root = inflater.inflate(R.layout.view_holder_ling_qian_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderLingQianHistoryBinding bind(@NonNull View rootView) {
    // Lookups run in the order tv_create_time, tv_level, tv_sort. The first id absent from the
    // layout is the one named in the thrown exception.
    return new ViewHolderLingQianHistoryBinding(rootView, find(rootView, R.id.tv_create_time),
        find(rootView, R.id.tv_level), find(rootView, R.id.tv_sort));
  }

  private static <T extends View> T find(View rootView, int id) {
    // The view can be null when rootView has no view with this id. The check turns that into a
    // NullPointerException that names the id.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    return view;
  }
}
