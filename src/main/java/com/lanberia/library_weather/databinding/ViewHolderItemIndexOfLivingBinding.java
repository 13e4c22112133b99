/*
 * Wraps view_holder_item_index_of_living, holding an icon image plus a title and a subtitle text
 * under the root. inflate makes the view tree and passes its root to bind. bind can also take a
 * root that already exists, and it resolves img_icon, tv_sub_title and tv_title before it creates
 * the object.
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
 * Binding for the view_holder_item_index_of_living layout, with the views its callers use.
 */
public final class ViewHolderItemIndexOfLivingBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * tvSubTitle comes before tvTitle, and both are TextView, so bind has to pass the sub title id
   * first or the two fields swap without a compile error.
   */
  private ViewHolderItemIndexOfLivingBinding(@NonNull View rootView, @NonNull ImageView imgIcon,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderItemIndexOfLivingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderItemIndexOfLivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, and attaching happens only through the addView call when
    // the caller asks for it.
    View root = inflater.inflate(R.layout.view_holder_item_index_of_living, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderItemIndexOfLivingBinding bind(@NonNull View rootView) {
    // img_icon is the same R.id constant that the forty-calendar item binding uses. The lookup is
    // confined to this rootView, so it returns this layout's icon.
    return new ViewHolderItemIndexOfLivingBinding(rootView, find(rootView, R.id.img_icon),
        find(rootView, R.id.tv_sub_title), find(rootView, R.id.tv_title));
  }

  private static <T extends View> T find(View rootView, int id) {
    // The view can be null when no view under rootView has the id, and that stops bind before
    // construction.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    return view;
  }
}
