/*
 * Binds the view_holder_forty_rain layout to a FortyRainCurveView and three text views for a main
 * label, a sub label and a top-right title. inflate creates the tree, and bind maps ids to fields
 * through find. Field names differ from ids: rainCurveView is rain_view, tvLabelMain is tv_label,
 * tvLabelSub is tv_sub_label and tvTopRight is tv_right_title. A layout rename must therefore be
 * traced through bind, not through the field names.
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
import com.lanberia.library_weather.weather.widget.FortyRainCurveView;

/**
 * Binding for the view_holder_forty_rain layout, with the views its callers use.
 */
public final class ViewHolderFortyRainBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final FortyRainCurveView rainCurveView;

  @NonNull
  public final TextView tvLabelMain;

  @NonNull
  public final TextView tvLabelSub;

  @NonNull
  public final TextView tvTopRight;

  /**
   * The three TextView parameters follow the curve view in a fixed order (main, sub, top right)
   * that bind has to match.
   */
  private ViewHolderFortyRainBinding(@NonNull View rootView,
      @NonNull FortyRainCurveView rainCurveView, @NonNull TextView tvLabelMain,
      @NonNull TextView tvLabelSub, @NonNull TextView tvTopRight) {
    this.rootView = rootView;
    this.rainCurveView = rainCurveView;
    this.tvLabelMain = tvLabelMain;
    this.tvLabelSub = tvLabelSub;
    this.tvTopRight = tvTopRight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderFortyRainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderFortyRainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root proper layout params. Attaching
    // then depends only on attachToParent.
    View root = inflater.inflate(R.layout.view_holder_forty_rain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderFortyRainBinding bind(@NonNull View rootView) {
    // The curve view is looked up first, so a layout that lacks rain_view fails on that id before
    // any label is checked.
    return new ViewHolderFortyRainBinding(rootView, find(rootView, R.id.rain_view),
        find(rootView, R.id.tv_label), find(rootView, R.id.tv_sub_label),
        find(rootView, R.id.tv_right_title));
  }

  private static <T extends View> T find(View rootView, int id) {
    // The view can be null when the id is not found under rootView. The message then names the
    // missing id.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    return view;
  }
}
