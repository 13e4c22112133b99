/*
 * Holds the root of the view_holder_pray_god_history layout with one image view and five text
 * views. inflate creates the tree and hands it to bind, which resolves all six ids through find
 * before constructing. Because a missing id throws, every field of a returned instance is set.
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
 * Binding for the view_holder_pray_god_history layout, with the views its callers use.
 */
public final class ViewHolderPrayGodHistoryBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView imgGod;

  @NonNull
  public final TextView tvGodButton;

  @NonNull
  public final TextView tvGodCreateDate;

  @NonNull
  public final TextView tvGodDesc;

  @NonNull
  public final TextView tvGodDetail;

  @NonNull
  public final TextView tvGodName;

  /**
   * The constructor is private, so the only ways to get an instance are inflate or bind, and both
   * validate the ids first.
   */
  private ViewHolderPrayGodHistoryBinding(@NonNull View rootView, @NonNull ImageView imgGod,
      @NonNull TextView tvGodButton, @NonNull TextView tvGodCreateDate, @NonNull TextView tvGodDesc,
      @NonNull TextView tvGodDetail, @NonNull TextView tvGodName) {
    this.rootView = rootView;
    this.imgGod = imgGod;
    this.tvGodButton = tvGodButton;
    this.tvGodCreateDate = tvGodCreateDate;
    this.tvGodDesc = tvGodDesc;
    this.tvGodDetail = tvGodDetail;
    this.tvGodName = tvGodName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderPrayGodHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderPrayGodHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the parent from adopting the view at this point. addView does the
    // attach only when requested, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.view_holder_pray_god_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderPrayGodHistoryBinding bind(@NonNull View rootView) {
    // Six lookups run in argument order, starting with img_god and ending with tv_god_name. The
    // first missing one stops the rest and is named in the exception.
    return new ViewHolderPrayGodHistoryBinding(rootView, find(rootView, R.id.img_god),
        find(rootView, R.id.tv_god_button), find(rootView, R.id.tv_god_create_date),
        find(rootView, R.id.tv_god_desc), find(rootView, R.id.tv_god_detail),
        find(rootView, R.id.tv_god_name));
  }

  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    return view;
  }
}
