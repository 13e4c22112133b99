/*
 * Binds the view_holder_forty_temp layout to a FortyTempCurveView and three text views: a main
 * label, a sub label and a top-right title. The route is the same as elsewhere, with inflate
 * feeding bind and bind filling final fields through find. The label ids tv_label, tv_sub_label
 * and tv_right_title are the same R.id constants used by the forty-rain binding. Here
 * tv_right_title lands in a field named tvTopRightTitle, not tvTopRight.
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
import com.lanberia.library_weather.weather.widget.FortyTempCurveView;

/**
 * Binding for the view_holder_forty_temp layout, with the views its callers use.
 */
public final class ViewHolderFortyTempBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final FortyTempCurveView tempCurveView;

  @NonNull
  public final TextView tvLabelMain;

  @NonNull
  public final TextView tvLabelSub;

  @NonNull
  public final TextView tvTopRightTitle;

  /**
   * tvLabelMain, tvLabelSub and tvTopRightTitle share the TextView type, so only their position
   * ties each one to its id in bind.
   */
  private ViewHolderFortyTempBinding(@NonNull View rootView,
      @NonNull FortyTempCurveView tempCurveView, @NonNull TextView tvLabelMain,
      @NonNull TextView tvLabelSub, @NonNull TextView tvTopRightTitle) {
    this.rootView = rootView;
    this.tempCurveView = tempCurveView;
    this.tvLabelMain = tvLabelMain;
    this.tvLabelSub = tvLabelSub;
    this.tvTopRightTitle = tvTopRightTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderFortyTempBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderFortyTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but left detached, so adding it is the caller's choice
    // through attachToParent.
    View root = inflater.inflate(R.layout.view_holder_forty_temp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderFortyTempBinding bind(@NonNull View rootView) {
    // temp_view must be a FortyTempCurveView or a subclass. Any other view type under that id
    // passes find but fails the cast for the constructor parameter.
    return new ViewHolderFortyTempBinding(rootView, find(rootView, R.id.temp_view),
        find(rootView, R.id.tv_label), find(rootView, R.id.tv_sub_label),
        find(rootView, R.id.tv_right_title));
  }

  private static <T extends View> T find(View rootView, int id) {
    // The view can be null when rootView has no view with this id, and the check below reports it
    // by name.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    return view;
  }
}
