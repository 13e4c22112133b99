/*
 * Inflates or wraps the dialog_notification_permission layout and exposes its root, the submit
 * text view and the img_close and img_gif image views. Both inflate overloads end in bind, which
 * looks up all three ids under the root. The first id that is absent raises an error naming it, so
 * a returned binding holds no null view.
 */
package com.lanberia.jimiweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanberia.jimiweather.R;

/**
 * Binding for the dialog_notification_permission layout, with the views its callers use.
 */
public final class DialogNotificationPermissionBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView btSubmit;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgGif;

  private DialogNotificationPermissionBinding(@NonNull View rootView, @NonNull TextView btSubmit,
      @NonNull ImageView imgClose, @NonNull ImageView imgGif) {
    this.rootView = rootView;
    this.btSubmit = btSubmit;
    this.imgClose = imgClose;
    this.imgGif = imgGif;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotificationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotificationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_notification_permission, parent, false);
    // The view was inflated without being attached, so it is added here only on request, and
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotificationPermissionBinding bind(@NonNull View rootView) {
    // Arguments are evaluated left to right, so when several ids are missing the error names
    // bt_submit before img_close and img_gif.
    return new DialogNotificationPermissionBinding(rootView, find(rootView, R.id.bt_submit),
        find(rootView, R.id.img_close), find(rootView, R.id.img_gif));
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
