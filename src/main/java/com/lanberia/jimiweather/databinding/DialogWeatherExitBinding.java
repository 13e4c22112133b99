/*
 * Inflates or wraps the dialog_weather_exit layout and exposes its root, the cancel and confirm
 * text views and a frame for an ad. Both inflate overloads end in bind, which looks up each of the
 * three ids under the root. The first absent id throws with its resource name, so every field of a
 * returned binding is non-null.
 */
package com.lanberia.jimiweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanberia.jimiweather.R;

/**
 * Binding for the dialog_weather_exit layout, with the views its callers use.
 */
public final class DialogWeatherExitBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView btCancel;

  @NonNull
  public final TextView btConfirm;

  @NonNull
  public final FrameLayout frameDialogAdContainer;

  private DialogWeatherExitBinding(@NonNull View rootView, @NonNull TextView btCancel,
      @NonNull TextView btConfirm, @NonNull FrameLayout frameDialogAdContainer) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btConfirm = btConfirm;
    this.frameDialogAdContainer = frameDialogAdContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWeatherExitBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates with no parent, so the root gets no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWeatherExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_weather_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWeatherExitBinding bind(@NonNull View rootView) {
    // Lookups run in argument order, bt_cancel, then bt_confirm, then frame_dialog_ad_container,
    // and that order decides which missing id is reported.
    return new DialogWeatherExitBinding(rootView, find(rootView, R.id.bt_cancel),
        find(rootView, R.id.bt_confirm), find(rootView, R.id.frame_dialog_ad_container));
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
