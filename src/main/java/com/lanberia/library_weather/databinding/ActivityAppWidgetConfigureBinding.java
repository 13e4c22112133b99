/*
 * Gives typed access to the views of the activity_app_widget_configure layout. Callers either
 * inflate the layout through one of the two inflate methods or pass an already inflated root to
 * bind, and both paths end in bind. bind resolves each required id with find and hands the views
 * to the private constructor. If any id is absent from the layout, binding stops with a
 * NullPointerException, so an instance that exists always holds all twelve looked-up views plus
 * the root.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanberia.library_ui.app.TitleBar;
import com.lanberia.library_weather.R;

/**
 * Binding for the activity_app_widget_configure layout, with the views its callers use.
 */
public final class ActivityAppWidgetConfigureBinding implements ViewBinding {
  /**
   * Root of the inflated layout. getRoot returns it, and bind searches for every other view
   * beneath it.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final RelativeLayout relAppBg;

  @NonNull
  public final RelativeLayout relWidgetContainer;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final SeekBar seekAlpha;

  @NonNull
  public final TitleBar titleBarAppWidgetEdit;

  @NonNull
  public final TextView tvAlpha;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final View viewColor1;

  @NonNull
  public final View viewColor2;

  @NonNull
  public final View viewColor3;

  @NonNull
  public final View viewColor4;

  /**
   * Private, so bind is the only way to build an instance. Each field is assigned once here and
   * cannot change afterwards.
   */
  private ActivityAppWidgetConfigureBinding(@NonNull View rootView,
      @NonNull RelativeLayout relAppBg, @NonNull RelativeLayout relWidgetContainer,
      @NonNull LinearLayout contentLayout, @NonNull SeekBar seekAlpha,
      @NonNull TitleBar titleBarAppWidgetEdit, @NonNull TextView tvAlpha,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull View viewColor1,
      @NonNull View viewColor2, @NonNull View viewColor3, @NonNull View viewColor4) {
    this.rootView = rootView;
    this.relAppBg = relAppBg;
    this.relWidgetContainer = relWidgetContainer;
    this.contentLayout = contentLayout;
    this.seekAlpha = seekAlpha;
    this.titleBarAppWidgetEdit = titleBarAppWidgetEdit;
    this.tvAlpha = tvAlpha;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.viewColor1 = viewColor1;
    this.viewColor2 = viewColor2;
    this.viewColor3 = viewColor3;
    this.viewColor4 = viewColor4;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppWidgetConfigureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppWidgetConfigureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params from
    // it without adding the view. Attaching is done by hand just below.
    View root = inflater.inflate(R.layout.activity_app_widget_configure, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppWidgetConfigureBinding bind(@NonNull View rootView) {
    // The arguments follow the constructor's parameter order. The first id that find cannot
    // resolve throws, and no binding is returned.
    return new ActivityAppWidgetConfigureBinding(rootView, find(rootView, R.id.rel_app_bg),
        find(rootView, R.id.rel_widget_container), find(rootView, R.id.content_layout),
        find(rootView, R.id.seek_alpha), find(rootView, R.id.title_bar_app_widget_edit),
        find(rootView, R.id.tv_alpha), find(rootView, R.id.tv_cancel),
        find(rootView, R.id.tv_confirm), find(rootView, R.id.view_color_1),
        find(rootView, R.id.view_color_2), find(rootView, R.id.view_color_3),
        find(rootView, R.id.view_color_4));
  }

  private static <T extends View> T find(View rootView, int id) {
    // T is inferred from the constructor parameter the result fills. A view of the wrong class
    // under a matching id therefore fails with a ClassCastException in bind, not here.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String name = rootView.getResources().getResourceName(id);
      // The message carries the full resource name of the missing id, in package:type/entry form,
      // so it points at the layout entry to check.
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    return view;
  }
}
