/*
 * Holds the views of the view_holder_fifteen_header_desc layout: its root, one icon image and two
 * text views. inflate builds the view tree and hands the root to bind, and bind can also be called
 * on its own with a root inflated elsewhere. In both cases each field is looked up once by id
 * through find and then kept final. Callers therefore read the same view objects for as long as
 * the binding lives.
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
 * Binding for the view_holder_fifteen_header_desc layout, with the views its callers use.
 */
public final class ViewHolderFifteenHeaderDescBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView imgFifteenHeaderDescIcon;

  @NonNull
  public final TextView tvFifteenHeaderDescContent;

  @NonNull
  public final TextView tvFifteenHeaderDescTitle;

  private ViewHolderFifteenHeaderDescBinding(@NonNull View rootView,
      @NonNull ImageView imgFifteenHeaderDescIcon, @NonNull TextView tvFifteenHeaderDescContent,
      @NonNull TextView tvFifteenHeaderDescTitle) {
    this.rootView = rootView;
    this.imgFifteenHeaderDescIcon = imgFifteenHeaderDescIcon;
    this.tvFifteenHeaderDescContent = tvFifteenHeaderDescContent;
    this.tvFifteenHeaderDescTitle = tvFifteenHeaderDescTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderFifteenHeaderDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderFifteenHeaderDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // For example, inflate(inflater, parent, true) inflates against parent to get layout params
    // and then attaches with parent.addView(root). With false, attaching is left to the caller.
    View root = inflater.inflate(R.layout.view_holder_fifteen_header_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderFifteenHeaderDescBinding bind(@NonNull View rootView) {
    // The constructor expects icon, then content, then title. Content and title are both TextView,
    // so swapping these two find calls would still compile but would put the content view in the
    // title field.
    return new ViewHolderFifteenHeaderDescBinding(rootView,
        find(rootView, R.id.img_fifteen_header_desc_icon),
        find(rootView, R.id.tv_fifteen_header_desc_content),
        find(rootView, R.id.tv_fifteen_header_desc_title));
  }

  private static <T extends View> T find(View rootView, int id) {
    // The view can be null when no view under rootView has this id. The check turns that null into
    // an immediate failure so it cannot surface later as a null field.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    return view;
  }
}
