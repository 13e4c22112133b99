/*
 * Holds the root and two text views of the permission-tips layout after one lookup per view. Both
 * inflate overloads lead to bind, and bind throws if either required child is absent, so a
 * returned binding always has both text views.
 */
package com.lanberia.library_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanberia.library_ui.R;

/**
 * Binding for the view_permission_tips layout, with the views its callers use.
 */
public final class ViewPermissionTipsBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private ViewPermissionTipsBinding(@NonNull View rootView, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPermissionTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPermissionTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToParent false so the parent only provides layout params. The
    // explicit addView below then needs a non-null parent whenever the flag is true.
    View root = inflater.inflate(R.layout.view_permission_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPermissionTipsBinding bind(@NonNull View rootView) {
    return new ViewPermissionTipsBinding(rootView, find(rootView, R.id.tv_content),
        find(rootView, R.id.tv_title));
  }

  private static <T extends View> T find(View rootView, int id) {
    // Searches only under rootView; a missing ID becomes a NullPointerException naming the
    // resource.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    return view;
  }
}
