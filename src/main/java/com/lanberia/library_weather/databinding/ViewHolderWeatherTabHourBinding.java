/*
 * Inflates the hourly weather card layout or binds an existing root, resolving the scroll view,
 * the hourly view and two texts by id. Each lookup starts from the root, so hour_weather_view is
 * found by its own search rather than through the scroll view. bind builds the binding only after
 * all four lookups succeed.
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
import com.lanberia.library_weather.weather.widget.CustomScrollView;
import com.lanberia.weather.weight.hour.HourWeatherView;

/**
 * Binding for the hourly weather card: a scroll view holding the hourly chart view, plus the sunrise and sunset texts.
 */
public final class ViewHolderWeatherTabHourBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final CustomScrollView scrollView;

  @NonNull
  public final HourWeatherView hourWeatherView;

  /**
   * Found by first_text.
   */
  @NonNull
  public final TextView firstText;

  /**
   * Found by second_text.
   */
  @NonNull
  public final TextView secondText;

  private ViewHolderWeatherTabHourBinding(@NonNull View rootView,
      @NonNull CustomScrollView scrollView, @NonNull HourWeatherView hourWeatherView,
      @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.hourWeatherView = hourWeatherView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderWeatherTabHourBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderWeatherTabHourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_holder_weather_tab_hour, parent, false);
    if (attachToParent) {
      // parent must be non-null when attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderWeatherTabHourBinding bind(@NonNull View rootView) {
    // The lookup order is scroll_view, hour_weather_view, first_text, second_text, and the first
    // missing id is reported.
    return new ViewHolderWeatherTabHourBinding(rootView, find(rootView, R.id.scroll_view),
        find(rootView, R.id.hour_weather_view), find(rootView, R.id.first_text),
        find(rootView, R.id.second_text));
  }

  /**
   * Throws NullPointerException naming the id when no descendant has it.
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
