/*
 * Inflates the widget_wnl_chongsha_41 layout with a LayoutInflater or binds an existing root,
 * resolving its background image and two texts by id. Both inflate overloads end in bind. bind
 * constructs the binding only when img_bg, tv_chongsha and tv_lunar are all present.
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
 * Binding for the chongsha 4x1 widget layout: the background image, the chongsha text and the lunar date.
 */
public final class WidgetWnlChongsha41Binding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final TextView tvChongsha;

  @NonNull
  public final TextView tvLunar;

  /**
   * Private; bind is its only caller.
   */
  private WidgetWnlChongsha41Binding(@NonNull View rootView, @NonNull ImageView imgBg,
      @NonNull TextView tvChongsha, @NonNull TextView tvLunar) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.tvChongsha = tvChongsha;
    this.tvLunar = tvLunar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetWnlChongsha41Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetWnlChongsha41Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_wnl_chongsha_41, parent, false);
    if (attachToParent) {
      // parent must be non-null here, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetWnlChongsha41Binding bind(@NonNull View rootView) {
    // The lookup order is img_bg, tv_chongsha, tv_lunar, and the first missing id aborts the rest.
    return new WidgetWnlChongsha41Binding(rootView, find(rootView, R.id.img_bg),
        find(rootView, R.id.tv_chongsha), find(rootView, R.id.tv_lunar));
  }

  /**
   * Throws NullPointerException with the id's resource name when the view is absent.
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
