/*
 * Inflates one weather page layout or binds an existing root, finding its refresh layout and the
 * nested parent list. bind looks up recycler_weather twice, so recyclerWeather and
 * parentRecyclerView refer to the same ParentRecyclerView.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanberia.library_ui.recyclerview.nestrecyclerview.nestrecyclerview.ParentRecyclerView;
import com.lanberia.library_weather.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for one city's weather page: the refresh layout around the weather list.
 */
public final class FragmentWeatherPageBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ParentRecyclerView recyclerWeather;

  @NonNull
  public final ParentRecyclerView parentRecyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Private; only bind constructs it.
   */
  private FragmentWeatherPageBinding(@NonNull View rootView,
      @NonNull ParentRecyclerView recyclerWeather, @NonNull ParentRecyclerView parentRecyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerWeather = recyclerWeather;
    this.parentRecyclerView = parentRecyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeatherPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeatherPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; attaching is handled below.
    View root = inflater.inflate(R.layout.fragment_weather_page, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeatherPageBinding bind(@NonNull View rootView) {
    // The second lookup repeats the first id and returns the same view. If recycler_weather is
    // absent, the first call already throws.
    return new FragmentWeatherPageBinding(rootView, find(rootView, R.id.recycler_weather),
        find(rootView, R.id.recycler_weather), find(rootView, R.id.refresh_layout));
  }

  /**
   * Returns the descendant with the id or throws NullPointerException naming it.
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
