/*
 * Holds typed references to the eight views of the view_holder_weather_tab_moon layout: six
 * TextViews, a MoonParseView and a MoonRiseSetView. Callers either go through inflate, which
 * builds the view tree and then calls bind, or call bind directly on a root already inflated from
 * this layout. Either way each view is looked up once and stored in a final field.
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
import com.lanberia.library_weather.weather.moon.widget.MoonParseView;
import com.lanberia.library_weather.weather.moon.widget.MoonRiseSetView;

/**
 * Binding for the view_holder_weather_tab_moon layout, with the views its callers use.
 */
public final class ViewHolderWeatherTabMoonBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView illuminationText;

  @NonNull
  public final MoonParseView orientationView;

  @NonNull
  public final TextView phaseText;

  @NonNull
  public final TextView riseOffsetText;

  @NonNull
  public final MoonRiseSetView riseSetView;

  @NonNull
  public final TextView riseTimeText;

  @NonNull
  public final TextView setOffsetText;

  @NonNull
  public final TextView setTimeText;

  private ViewHolderWeatherTabMoonBinding(@NonNull View rootView,
      @NonNull TextView illuminationText, @NonNull MoonParseView orientationView,
      @NonNull TextView phaseText, @NonNull TextView riseOffsetText,
      @NonNull MoonRiseSetView riseSetView, @NonNull TextView riseTimeText,
      @NonNull TextView setOffsetText, @NonNull TextView setTimeText) {
    this.rootView = rootView;
    this.illuminationText = illuminationText;
    this.orientationView = orientationView;
    this.phaseText = phaseText;
    this.riseOffsetText = riseOffsetText;
    this.riseSetView = riseSetView;
    this.riseTimeText = riseTimeText;
    this.setOffsetText = setOffsetText;
    this.setTimeText = setTimeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderWeatherTabMoonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater gives the root no layout params, so a caller adding this root
    // to a container later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderWeatherTabMoonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_holder_weather_tab_moon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderWeatherTabMoonBinding bind(@NonNull View rootView) {
    // The two custom view types are checked by the cast at this call. If the layout holds a
    // different class under orientation_view or rise_set_view, binding fails with
    // ClassCastException rather than handing out a field of the wrong type.
    return new ViewHolderWeatherTabMoonBinding(rootView, find(rootView, R.id.illumination_text),
        find(rootView, R.id.orientation_view), find(rootView, R.id.phase_text),
        find(rootView, R.id.rise_offset_text), find(rootView, R.id.rise_set_view),
        find(rootView, R.id.rise_time_text), find(rootView, R.id.set_offset_text),
        find(rootView, R.id.set_time_text));
  }

  /**
   * A missing id throws with its full resource name, for example the one for set_time_text. A
   * layout edit that drops or renames a view therefore surfaces at bind time instead of as a null
   * field later.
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
