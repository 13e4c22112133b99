/*
 * Wraps an inflated permission-row layout and keeps direct references to its icon and two text
 * views, so callers skip repeated lookups. Both inflate overloads end in bind, which resolves
 * every child through find and stops at once if any is absent. getRoot returns the view that was
 * inflated or passed to bind.
 */
package com.lanberia.library_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanberia.library_base.R;

/**
 * Binding for the common_view_holder_agreement_permission layout, with the views its callers use.
 */
public final class CommonViewHolderAgreementPermissionBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private CommonViewHolderAgreementPermissionBinding(@NonNull View rootView,
      @NonNull ImageView imgIcon, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonViewHolderAgreementPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonViewHolderAgreementPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout params. Attaching is
    // done by hand below, so passing true needs a non-null parent.
    View root = inflater.inflate(R.layout.common_view_holder_agreement_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonViewHolderAgreementPermissionBinding bind(@NonNull View rootView) {
    // Arguments are evaluated left to right, so img_icon is checked first, and the first missing
    // ID aborts construction before any binding exists.
    return new CommonViewHolderAgreementPermissionBinding(rootView, find(rootView, R.id.img_icon),
        find(rootView, R.id.tv_desc), find(rootView, R.id.tv_title));
  }

  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // The message carries the resource name of the missing ID rather than its raw integer, so a
      // layout that lacks the view is easy to identify.
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    return view;
  }
}
