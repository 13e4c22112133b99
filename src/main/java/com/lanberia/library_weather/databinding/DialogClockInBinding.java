/*
 * Binds the views of the dialog_clock_in layout, among them a close icon, day and time text, and a
 * card and a frame, to final fields. Callers go through inflate or bind. bind checks each ID with
 * find and then calls the private constructor, so a returned binding never holds a missing view.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanberia.library_weather.R;

/**
 * Binding for the dialog_clock_in layout, with the views its callers use.
 */
public final class DialogClockInBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final CardView cardAd;

  @NonNull
  public final FrameLayout frameAd;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final RelativeLayout relContent;

  /**
   * Filled with the root view by bind instead of by an ID lookup, so it is the same object as
   * rootView.
   */
  @NonNull
  public final View relRoot;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvTime;

  private DialogClockInBinding(@NonNull View rootView, @NonNull CardView cardAd,
      @NonNull FrameLayout frameAd, @NonNull ImageView imgClose, @NonNull RelativeLayout relContent,
      @NonNull View relRoot, @NonNull TextView tvDay, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.cardAd = cardAd;
    this.frameAd = frameAd;
    this.imgClose = imgClose;
    this.relContent = relContent;
    this.relRoot = relRoot;
    this.tvDay = tvDay;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClockInBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's own layout attributes have nothing to build layout params
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClockInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_clock_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClockInBinding bind(@NonNull View rootView) {
    return new DialogClockInBinding(rootView, find(rootView, R.id.card_ad),
        find(rootView, R.id.frame_ad), find(rootView, R.id.img_close),
        find(rootView, R.id.rel_content), rootView, find(rootView, R.id.tv_day),
        find(rootView, R.id.tv_time));
  }

  private static <T extends View> T find(View rootView, int id) {
    // Searches only below rootView. Because bind's arguments are evaluated left to right, the
    // first missing ID in that order is the one reported.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    return view;
  }
}
