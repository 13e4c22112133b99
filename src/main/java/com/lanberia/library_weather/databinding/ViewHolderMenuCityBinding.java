/*
 * Inflates the menu city row layout or binds an existing root, resolving eight child views by id:
 * three images, the weather container and four texts. inflate passes its root to bind. bind runs
 * find for each id in argument order and calls the private constructor only when all eight are
 * present. Several field names differ from their ids, so the mapping in bind is where to check
 * which view fills which field.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanberia.library_weather.R;

public final class ViewHolderMenuCityBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * Found by img_city_location.
   */
  @NonNull
  public final ImageView locationImage;

  /**
   * Found by img_city_weather.
   */
  @NonNull
  public final ImageView weatherImage;

  /**
   * Found by img_weather_del.
   */
  @NonNull
  public final ImageView deleteImage;

  /**
   * Found by linear_weather.
   */
  @NonNull
  public final LinearLayout weatherLayout;

  @NonNull
  public final TextView cityNameText;

  @NonNull
  public final TextView cityTemperatureText;

  @NonNull
  public final TextView defaultSettingText;

  @NonNull
  public final TextView defaultTipText;

  private ViewHolderMenuCityBinding(@NonNull View rootView, @NonNull ImageView locationImage,
      @NonNull ImageView weatherImage, @NonNull ImageView deleteImage,
      @NonNull LinearLayout weatherLayout, @NonNull TextView cityNameText,
      @NonNull TextView cityTemperatureText, @NonNull TextView defaultSettingText,
      @NonNull TextView defaultTipText) {
    this.rootView = rootView;
    this.locationImage = locationImage;
    this.weatherImage = weatherImage;
    this.deleteImage = deleteImage;
    this.weatherLayout = weatherLayout;
    this.cityNameText = cityNameText;
    this.cityTemperatureText = cityTemperatureText;
    this.defaultSettingText = defaultSettingText;
    this.defaultTipText = defaultTipText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderMenuCityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderMenuCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_holder_menu_city, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderMenuCityBinding bind(@NonNull View rootView) {
    // Lookups run left to right. With both img_weather_del and tv_default_tip missing, only
    // img_weather_del is reported.
    return new ViewHolderMenuCityBinding(rootView, find(rootView, R.id.img_city_location),
        find(rootView, R.id.img_city_weather), find(rootView, R.id.img_weather_del),
        find(rootView, R.id.linear_weather), find(rootView, R.id.tv_city_name),
        find(rootView, R.id.tv_city_temperature), find(rootView, R.id.tv_default_setting),
        find(rootView, R.id.tv_default_tip));
  }

  /**
   * Resolves one id below rootView. T is inferred from the constructor slot, so a view of the
   * wrong type fails with a ClassCastException in bind.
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
