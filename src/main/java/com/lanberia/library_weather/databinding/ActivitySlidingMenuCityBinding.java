/*
 * Inflates the sliding city menu layout or binds an existing root, looking up its list, city name
 * text and divider by id. inflate always goes through bind. bind calls the private constructor
 * only after find has returned a non-null view for each of the three ids.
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
 * Binding for the sliding city menu: the list of cities, the current city name and a divider line.
 */
public final class ActivitySlidingMenuCityBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCityName;

  @NonNull
  public final View viewLine;

  /**
   * Private; bind is its only caller.
   */
  private ActivitySlidingMenuCityBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvCityName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvCityName = tvCityName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySlidingMenuCityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is built without a parent and returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySlidingMenuCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sliding_menu_city, parent, false);
    // parent must be non-null here. The root is added after inflate, which was told not to attach
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySlidingMenuCityBinding bind(@NonNull View rootView) {
    // recycler_view is looked up first, then tv_city_name, then view_line. A missing view earlier
    // in that order hides any later gap.
    return new ActivitySlidingMenuCityBinding(rootView, find(rootView, R.id.recycler_view),
        find(rootView, R.id.tv_city_name), find(rootView, R.id.view_line));
  }

  /**
   * Returns the matching descendant or throws NullPointerException naming the id, so no field is
   * ever null.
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
