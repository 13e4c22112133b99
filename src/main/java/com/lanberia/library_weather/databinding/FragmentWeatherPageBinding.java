package com.lanberia.library_weather.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanberia.library_ui.recyclerview.nestrecyclerview.nestrecyclerview.ParentRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for a weather page, with a nested parent list inside a refresh layout.
 */
public final class FragmentWeatherPageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ParentRecyclerView parentRecyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * llPageContainer is accepted but not stored; only the list and the refresh layout are exposed.
   */
  public FragmentWeatherPageBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout llPageContainer,
      @NonNull ParentRecyclerView parentRecyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.parentRecyclerView = parentRecyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
