/*
 * Inflates the fifteen-day tide layout or binds an existing root, exposing the root as both
 * rootView and rootLayout and finding a single tide range view by id. Both inflate overloads end
 * in bind, so an instance exists only when that view is present.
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
import com.lanberia.library_weather.weather.widget.tide.TideRangeView;

public final class ViewHolderFifteenTideBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * The same object as rootView; bind passes the root for both.
   */
  @NonNull
  public final View rootLayout;

  @NonNull
  public final TideRangeView tideRangeView;

  private ViewHolderFifteenTideBinding(@NonNull View rootView, @NonNull View rootLayout,
      @NonNull TideRangeView tideRangeView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.tideRangeView = tideRangeView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderFifteenTideBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderFifteenTideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_holder_fifteen_tide, parent, false);
    if (attachToParent) {
      // parent must not be null here when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderFifteenTideBinding bind(@NonNull View rootView) {
    // tide_range_view is the only lookup, so a layout without it fails at this call.
    return new ViewHolderFifteenTideBinding(rootView, rootView,
        find(rootView, R.id.tide_range_view));
  }

  /**
   * Throws NullPointerException carrying the id's resource name when nothing matches.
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
