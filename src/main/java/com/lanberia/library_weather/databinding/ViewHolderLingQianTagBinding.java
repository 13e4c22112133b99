/*
 * Holds the root of the view_holder_ling_qian_tag layout and its tv_tag text view. An instance
 * comes from inflate, which builds the view tree and hands it to bind, or from bind called
 * directly on a tree the caller already has. bind looks the text view up once, so later reads of
 * tvTag need no search.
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
 * Binding for the view_holder_ling_qian_tag layout, with the views its callers use.
 */
public final class ViewHolderLingQianTagBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView tvTag;

  private ViewHolderLingQianTagBinding(@NonNull View rootView, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderLingQianTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderLingQianTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a given parent only supplies layout params.
    // Attaching is done by addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_holder_ling_qian_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderLingQianTagBinding bind(@NonNull View rootView) {
    return new ViewHolderLingQianTagBinding(rootView, find(rootView, R.id.tv_tag));
  }

  /**
   * When no view with the id exists below rootView, this throws NullPointerException naming the
   * id's resource. A layout that lacks tv_tag therefore fails inside bind, not at a later use of
   * the field.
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
