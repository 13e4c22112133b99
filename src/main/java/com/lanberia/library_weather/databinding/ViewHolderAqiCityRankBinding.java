/*
 * Holds the five TextViews of the view_holder_aqi_city_rank layout, each resolved once when the
 * binding is created. The inflate overloads create the tree and hand it to bind, and bind can also
 * wrap an existing view. The constructor is private and reached only through bind, and find
 * rejects absent views, so every field of a returned binding refers to a real child of rootView.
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
 * Binding for the view_holder_aqi_city_rank layout, with the views its callers use.
 */
public final class ViewHolderAqiCityRankBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView tvBadCityAqi;

  @NonNull
  public final TextView tvBadCityName;

  @NonNull
  public final TextView tvBestCityAqi;

  @NonNull
  public final TextView tvBestCityName;

  @NonNull
  public final TextView tvCityRank;

  private ViewHolderAqiCityRankBinding(@NonNull View rootView, @NonNull TextView tvBadCityAqi,
      @NonNull TextView tvBadCityName, @NonNull TextView tvBestCityAqi,
      @NonNull TextView tvBestCityName, @NonNull TextView tvCityRank) {
    this.rootView = rootView;
    this.tvBadCityAqi = tvBadCityAqi;
    this.tvBadCityName = tvBadCityName;
    this.tvBestCityAqi = tvBestCityAqi;
    this.tvBestCityName = tvBestCityName;
    this.tvCityRank = tvCityRank;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderAqiCityRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderAqiCityRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout parameters. Attachment is left to
    // the flag check, which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.view_holder_aqi_city_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderAqiCityRankBinding bind(@NonNull View rootView) {
    // Each lookup's type is inferred from its constructor parameter. Swapping two TextView lookups
    // would therefore assign the wrong views without any error, while an ID whose view is not a
    // TextView throws ClassCastException here.
    return new ViewHolderAqiCityRankBinding(rootView, find(rootView, R.id.tv_bad_city_aqi),
        find(rootView, R.id.tv_bad_city_name), find(rootView, R.id.tv_best_city_aqi),
        find(rootView, R.id.tv_best_city_name), find(rootView, R.id.tv_city_rank));
  }

  /**
   * Returns the view with this id under rootView. On a miss it throws a NullPointerException whose
   * message ends in the getResourceName form, package:id/entry, so a log names the absent ID, such
   * as tv_city_rank.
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
