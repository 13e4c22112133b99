/*
 * Inflates the fifteen-day fish header layout or binds an existing root, resolving its list and
 * its subtitle and title texts by id. Every path ends in bind, which constructs the binding only
 * after find has returned each of the three views.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanberia.library_weather.R;

/**
 * Binding for the fifteen-day fish header: a grid list with a title and a subtitle text.
 */
public final class ViewHolderFifteenFishHeaderBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Private; only bind calls it.
   */
  private ViewHolderFifteenFishHeaderBinding(@NonNull View rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView subtitleText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderFifteenFishHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderFifteenFishHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate itself never attaches the root; that is done below only when requested.
    View root = inflater.inflate(R.layout.view_holder_fifteen_fish_header, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderFifteenFishHeaderBinding bind(@NonNull View rootView) {
    // Looks up recycler_view, then subtitle_text, then title_text. The first missing id is named
    // in the exception.
    return new ViewHolderFifteenFishHeaderBinding(rootView, find(rootView, R.id.recycler_view),
        find(rootView, R.id.subtitle_text), find(rootView, R.id.title_text));
  }

  /**
   * Finds a descendant by id and casts it to the parameter type bind needs. An absent view raises
   * NullPointerException.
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
