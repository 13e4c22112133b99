/*
 * Wraps view_holder_forty_calendar_item and exposes an icon, a RelativeLayout named relSelected, a
 * date, and separate day and night temperature texts. A caller either inflates a new item or binds
 * an existing root. Both routes end in bind, which resolves all five ids before the object exists.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanberia.library_weather.R;

/**
 * Binding for the view_holder_forty_calendar_item layout, with the views its callers use.
 */
public final class ViewHolderFortyCalendarItemBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final RelativeLayout relSelected;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTempDay;

  @NonNull
  public final TextView tvTempNight;

  /**
   * tvTempDay and tvTempNight are adjacent TextView parameters, so their order here and in bind
   * decides which view receives the day value and which the night value.
   */
  private ViewHolderFortyCalendarItemBinding(@NonNull View rootView, @NonNull ImageView imgIcon,
      @NonNull RelativeLayout relSelected, @NonNull TextView tvDate, @NonNull TextView tvTempDay,
      @NonNull TextView tvTempNight) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.relSelected = relSelected;
    this.tvDate = tvDate;
    this.tvTempDay = tvTempDay;
    this.tvTempNight = tvTempNight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderFortyCalendarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderFortyCalendarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent, which may be null, and attached only by the addView
    // below when attachToParent is true.
    View root = inflater.inflate(R.layout.view_holder_forty_calendar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderFortyCalendarItemBinding bind(@NonNull View rootView) {
    // tv_date here and tv_date in the calendar binding are the same R.id constant, because ids are
    // shared across the app. Each lookup only searches under the rootView it is given.
    return new ViewHolderFortyCalendarItemBinding(rootView, find(rootView, R.id.img_icon),
        find(rootView, R.id.rel_selected), find(rootView, R.id.tv_date),
        find(rootView, R.id.tv_temp_day), find(rootView, R.id.tv_temp_night));
  }

  private static <T extends View> T find(View rootView, int id) {
    // The view can be null when rootView has no view with this id, and that is turned into an
    // error right away.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    return view;
  }
}
