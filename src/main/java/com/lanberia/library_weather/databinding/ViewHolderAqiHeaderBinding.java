/*
 * Binds the AQI header layout: one AqiView plus ten TextViews, namely the value, text and
 * description fields, the six fields tvPm25 through tvCo, and viewAqiDetail. inflate builds the
 * tree from view_holder_aqi_header and passes it to bind. bind resolves all eleven children by ID
 * and stops at the first one that is missing. Callers read the public final fields and use getRoot
 * to get the inflated view itself.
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
import com.lanberia.library_weather.weather.widget.aqi.AqiView;

/**
 * Binding for the view_holder_aqi_header layout, with the views its callers use.
 */
public final class ViewHolderAqiHeaderBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * Resolved from R.id.aqi_view, not from an ID matching the field name.
   */
  @NonNull
  public final AqiView aqiProgressView;

  @NonNull
  public final TextView tvAqiValue;

  @NonNull
  public final TextView tvAqiText;

  @NonNull
  public final TextView tvAqiDesc;

  @NonNull
  public final TextView tvPm25;

  @NonNull
  public final TextView tvPm10;

  @NonNull
  public final TextView tvSo2;

  @NonNull
  public final TextView tvO3;

  @NonNull
  public final TextView tvNo2;

  @NonNull
  public final TextView tvCo;

  /**
   * Declared as a TextView and looked up by R.id.tv_aqi_detail, so the view behind that ID must be
   * a TextView or bind fails with ClassCastException.
   */
  @NonNull
  public final TextView viewAqiDetail;

  private ViewHolderAqiHeaderBinding(@NonNull View rootView, @NonNull AqiView aqiProgressView,
      @NonNull TextView tvAqiValue, @NonNull TextView tvAqiText, @NonNull TextView tvAqiDesc,
      @NonNull TextView tvPm25, @NonNull TextView tvPm10, @NonNull TextView tvSo2,
      @NonNull TextView tvO3, @NonNull TextView tvNo2, @NonNull TextView tvCo,
      @NonNull TextView viewAqiDetail) {
    this.rootView = rootView;
    this.aqiProgressView = aqiProgressView;
    this.tvAqiValue = tvAqiValue;
    this.tvAqiText = tvAqiText;
    this.tvAqiDesc = tvAqiDesc;
    this.tvPm25 = tvPm25;
    this.tvPm10 = tvPm10;
    this.tvSo2 = tvSo2;
    this.tvO3 = tvO3;
    this.tvNo2 = tvNo2;
    this.tvCo = tvCo;
    this.viewAqiDetail = viewAqiDetail;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderAqiHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderAqiHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation. The parent only shapes its layout parameters, and
    // the flag below adds it when requested.
    View root = inflater.inflate(R.layout.view_holder_aqi_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderAqiHeaderBinding bind(@NonNull View rootView) {
    // The lookups run left to right in constructor order. The first absent ID ends bind with an
    // exception naming that ID, so later IDs are never checked in that call.
    return new ViewHolderAqiHeaderBinding(rootView, find(rootView, R.id.aqi_view),
        find(rootView, R.id.tv_aqi_value), find(rootView, R.id.tv_aqi_text),
        find(rootView, R.id.tv_aqi_desc), find(rootView, R.id.tv_pm25),
        find(rootView, R.id.tv_pm10), find(rootView, R.id.tv_so2), find(rootView, R.id.tv_o3),
        find(rootView, R.id.tv_no2), find(rootView, R.id.tv_co),
        find(rootView, R.id.tv_aqi_detail));
  }

  /**
   * The message comes from getResourceName, so it shows the entry name, for example tv_pm25,
   * rather than the raw integer ID.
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
