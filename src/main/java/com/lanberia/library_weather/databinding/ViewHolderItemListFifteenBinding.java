/*
 * Wraps view_holder_item_list_fifteen, keeping one weather image and five text views for AQI,
 * month date, weekday date, temperature and weather. Callers reach an instance only through
 * inflate or bind. inflate inflates the layout, attaches it to parent when asked, and then
 * delegates to bind. bind looks up all six child views by id and stores them in final fields.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanberia.library_weather.R;

/**
 * Binding for the view_holder_item_list_fifteen layout, with the views its callers use.
 */
public final class ViewHolderItemListFifteenBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView imgWeather;

  @NonNull
  public final TextView tvAqi;

  @NonNull
  public final TextView tvDateMonth;

  @NonNull
  public final TextView tvDateWeek;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final TextView tvWeather;

  /**
   * The five TextView parameters run aqi, date month, date week, temp, weather. bind must match
   * this order because the types alone do not separate them.
   */
  private ViewHolderItemListFifteenBinding(@NonNull View rootView, @NonNull ImageView imgWeather,
      @NonNull TextView tvAqi, @NonNull TextView tvDateMonth, @NonNull TextView tvDateWeek,
      @NonNull TextView tvTemp, @NonNull TextView tvWeather) {
    this.rootView = rootView;
    this.imgWeather = imgWeather;
    this.tvAqi = tvAqi;
    this.tvDateMonth = tvDateMonth;
    this.tvDateWeek = tvDateWeek;
    this.tvTemp = tvTemp;
    this.tvWeather = tvWeather;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderItemListFifteenBinding inflate(@NonNull LayoutInflater inflater) {
    // This call is the same as inflate(inflater, null, false): there is no parent for layout
    // params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderItemListFifteenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the caller keep the root detached.
    // attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_holder_item_list_fifteen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderItemListFifteenBinding bind(@NonNull View rootView) {
    // Ids follow field names: img_weather, tv_aqi, tv_date_month, tv_date_week, tv_temp,
    // tv_weather. The first missing one in this order ends bind with an exception.
    return new ViewHolderItemListFifteenBinding(rootView, find(rootView, R.id.img_weather),
        find(rootView, R.id.tv_aqi), find(rootView, R.id.tv_date_month),
        find(rootView, R.id.tv_date_week), find(rootView, R.id.tv_temp),
        find(rootView, R.id.tv_weather));
  }

  private static <T extends View> T find(View rootView, int id) {
    // The view can be null when the id is missing under rootView, and the following check reports
    // which id it was.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    return view;
  }
}
