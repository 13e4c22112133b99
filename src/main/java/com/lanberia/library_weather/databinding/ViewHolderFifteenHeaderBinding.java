/*
 * Wraps the view_holder_fifteen_header layout and exposes its root, a RecyclerView, two text views
 * and an image view as final fields that are set once. Callers get an instance from inflate, which
 * inflates, optionally attaches and then calls bind. They can also call bind directly on a root
 * that was inflated elsewhere. bind resolves every view before it constructs the binding, so a
 * returned binding never holds a null field.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanberia.library_weather.R;

/**
 * Binding for the view_holder_fifteen_header layout, with the views its callers use.
 */
public final class ViewHolderFifteenHeaderBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView temperatureText;

  @NonNull
  public final ImageView weatherIcon;

  @NonNull
  public final TextView weatherText;

  private ViewHolderFifteenHeaderBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView,
      @NonNull TextView temperatureText, @NonNull ImageView weatherIcon,
      @NonNull TextView weatherText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.temperatureText = temperatureText;
    this.weatherIcon = weatherIcon;
    this.weatherText = weatherText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderFifteenHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // This form passes no parent, so the root's layout_ attributes have no parent to become layout
    // params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderFifteenHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_holder_fifteen_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderFifteenHeaderBinding bind(@NonNull View rootView) {
    // Arguments are evaluated left to right, so when several ids are missing the exception names
    // the first absent one in this order: recycler_fifteen_header_desc, tv_temperature,
    // img_weather, tv_weather. Field names differ from ids: recyclerView, temperatureText and
    // weatherIcon.
    return new ViewHolderFifteenHeaderBinding(rootView,
        find(rootView, R.id.recycler_fifteen_header_desc), find(rootView, R.id.tv_temperature),
        find(rootView, R.id.img_weather), find(rootView, R.id.tv_weather));
  }

  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    // A null result means no view under rootView carries this id. The message uses getResourceName
    // so it shows the readable id name rather than the raw integer.
    if (view == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    return view;
  }
}
