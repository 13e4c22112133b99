/*
 * Binds a station list block made of a RecyclerView and a row built from a RelativeLayout, a
 * TextView and an ImageView. inflate creates the tree from view_holder_aqi_station_data, and bind
 * pulls the four children out by ID. The field names differ from the layout IDs, so the link
 * between them exists only in bind.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanberia.library_weather.R;

/**
 * Binding for the view_holder_aqi_station_data layout, with the views its callers use.
 */
public final class ViewHolderAqiStationDataBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RelativeLayout layoutMore;

  @NonNull
  public final RecyclerView recyclerStation;

  @NonNull
  public final TextView tvMore;

  private ViewHolderAqiStationDataBinding(@NonNull View rootView, @NonNull ImageView ivArrow,
      @NonNull RelativeLayout layoutMore, @NonNull RecyclerView recyclerStation,
      @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.layoutMore = layoutMore;
    this.recyclerStation = recyclerStation;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderAqiStationDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderAqiStationDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root the parent's layout parameters without attaching
    // it. Attaching is done below, only when requested.
    View root = inflater.inflate(R.layout.view_holder_aqi_station_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderAqiStationDataBinding bind(@NonNull View rootView) {
    // The mapping is ivArrow from img_open_arrow, layoutMore from rel_open_or_close,
    // recyclerStation from recycler_aqi_station_data and tvMore from tv_open_or_close. Renaming
    // one of these IDs in the layout means changing the matching argument here.
    return new ViewHolderAqiStationDataBinding(rootView, find(rootView, R.id.img_open_arrow),
        find(rootView, R.id.rel_open_or_close), find(rootView, R.id.recycler_aqi_station_data),
        find(rootView, R.id.tv_open_or_close));
  }

  /**
   * A missing child, for example img_open_arrow, is reported by its resource name at bind time
   * rather than surfacing later as a null field.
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
