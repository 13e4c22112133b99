/*
 * Holds the root of the view_holder_weather_tab_forty layout and two text views, rain_text and
 * temperature_text. inflate creates the tree and passes it to bind, which resolves both ids before
 * constructing. A missing id throws, so both fields are always set on a returned instance.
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
 * Binding for the view_holder_weather_tab_forty layout, with the views its callers use.
 */
public final class ViewHolderWeatherTabFortyBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView rainText;

  @NonNull
  public final TextView temperatureText;

  /**
   * The constructor is private. Instances come only from bind, directly or through inflate, so the
   * id checks cannot be skipped.
   */
  private ViewHolderWeatherTabFortyBinding(@NonNull View rootView, @NonNull TextView rainText,
      @NonNull TextView temperatureText) {
    this.rootView = rootView;
    this.rainText = rainText;
    this.temperatureText = temperatureText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderWeatherTabFortyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderWeatherTabFortyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false. addView handles attaching, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_holder_weather_tab_forty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderWeatherTabFortyBinding bind(@NonNull View rootView) {
    // rain_text is resolved before temperature_text. When both are absent, the exception names
    // rain_text.
    return new ViewHolderWeatherTabFortyBinding(rootView, find(rootView, R.id.rain_text),
        find(rootView, R.id.temperature_text));
  }

  /**
   * A missing view throws NullPointerException with the resource name. A view of another class
   * under the id throws ClassCastException in bind.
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
