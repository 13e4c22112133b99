/*
 * Binds base_lib_web_page and keeps its root with five named views: a FrameLayout, two ImageViews,
 * a plain View and a TextView. Creation runs inflate, then bind, then the constructor. Only bind
 * and find can fail, and they do so before any object exists.
 */
package com.lanberia.library_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanberia.library_base.R;

/**
 * Binding for the base_lib_web_page layout, with the views its callers use.
 */
public final class BaseLibWebPageBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final FrameLayout frameWeb;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ImageView imgWebBack;

  /**
   * Declared only as View, so the cast is to nothing narrower and any view class under this id is
   * accepted.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView tvTitle;

  private BaseLibWebPageBinding(@NonNull View rootView, @NonNull FrameLayout frameWeb,
      @NonNull ImageView imgShare, @NonNull ImageView imgWebBack, @NonNull View statusBarView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.frameWeb = frameWeb;
    this.imgShare = imgShare;
    this.imgWebBack = imgWebBack;
    this.statusBarView = statusBarView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLibWebPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLibWebPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the return value stays the new root that bind needs. Attaching,
    // if asked for, is the addView below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.base_lib_web_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLibWebPageBinding bind(@NonNull View rootView) {
    return new BaseLibWebPageBinding(rootView, find(rootView, R.id.frame_web),
        find(rootView, R.id.img_share), find(rootView, R.id.img_web_back),
        find(rootView, R.id.status_bar_view), find(rootView, R.id.tv_title));
  }

  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    // A null result means no view under rootView has this id; the message uses the resource name
    // instead of the raw integer.
    if (view == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    return view;
  }
}
