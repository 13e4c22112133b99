/*
 * Gives typed access to the base_lib_dialog_update layout: ten named views held as final fields,
 * among them a ProgressBar, a RelativeLayout, a LinearLayout and two ImageViews. Callers get an
 * instance from either inflate overload, which inflates and then calls bind, or by calling bind
 * directly on an existing view. bind looks up all ten ids once and throws a NullPointerException
 * on the first one that is absent, so a returned binding never has a null field.
 */
package com.lanberia.library_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanberia.library_base.R;

/**
 * Binding for the base_lib_dialog_update layout, with the views its callers use.
 */
public final class BaseLibDialogUpdateBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView btConfirm;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgTop;

  @NonNull
  public final LinearLayout linearContent;

  @NonNull
  public final ProgressBar progressDownload;

  @NonNull
  public final RelativeLayout relDownload;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvVersion;

  /**
   * Parameter order mirrors the find calls in bind. A view whose class differs from its parameter
   * type fails the cast in bind with ClassCastException.
   */
  private BaseLibDialogUpdateBinding(@NonNull View rootView, @NonNull TextView btConfirm,
      @NonNull ImageView imgClose, @NonNull ImageView imgTop, @NonNull LinearLayout linearContent,
      @NonNull ProgressBar progressDownload, @NonNull RelativeLayout relDownload,
      @NonNull TextView tvDes, @NonNull TextView tvError, @NonNull TextView tvProgress,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.imgClose = imgClose;
    this.imgTop = imgTop;
    this.linearContent = linearContent;
    this.progressDownload = progressDownload;
    this.relDownload = relDownload;
    this.tvDes = tvDes;
    this.tvError = tvError;
    this.tvProgress = tvProgress;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLibDialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with a null parent and attachToParent false, so the root gets no
    // LayoutParams from a parent and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLibDialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_lib_dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLibDialogUpdateBinding bind(@NonNull View rootView) {
    // Ten lookups run in argument order. If tv_des and tv_error were both absent, tv_des is the id
    // reported, because Java evaluates arguments left to right.
    return new BaseLibDialogUpdateBinding(rootView, find(rootView, R.id.bt_confirm),
        find(rootView, R.id.img_close), find(rootView, R.id.img_top),
        find(rootView, R.id.linear_content), find(rootView, R.id.progress_download),
        find(rootView, R.id.rel_download), find(rootView, R.id.tv_des),
        find(rootView, R.id.tv_error), find(rootView, R.id.tv_progress),
        find(rootView, R.id.tv_version));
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
