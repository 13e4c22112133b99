/*
 * Holds the root of the view_holder_message_list layout and five child views: an icon, a dot view
 * and three text views. inflate builds the tree and passes it to bind, which resolves each id
 * through find. If any id is missing, an exception stops the build, so a returned instance has all
 * five.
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
 * Binding for the view_holder_message_list layout, with the views its callers use.
 */
public final class ViewHolderMessageListBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView imgIcon;

  /**
   * Declared as a plain View, not an ImageView, so callers get only View methods such as
   * visibility on it.
   */
  @NonNull
  public final View imgRedDot;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTitle;

  private ViewHolderMessageListBinding(@NonNull View rootView, @NonNull ImageView imgIcon,
      @NonNull View imgRedDot, @NonNull TextView tvContent, @NonNull TextView tvDate,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.imgRedDot = imgRedDot;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached. Attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_holder_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderMessageListBinding bind(@NonNull View rootView) {
    // Lookups run in argument order: img_icon, img_red_dot, tv_content, tv_date, tv_title. The
    // first missing id in that order is the one named in the exception.
    return new ViewHolderMessageListBinding(rootView, find(rootView, R.id.img_icon),
        find(rootView, R.id.img_red_dot), find(rootView, R.id.tv_content),
        find(rootView, R.id.tv_date), find(rootView, R.id.tv_title));
  }

  /**
   * A null result is turned into NullPointerException carrying the resource name of the id. A view
   * of the wrong class under an existing id instead fails with ClassCastException in bind.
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
