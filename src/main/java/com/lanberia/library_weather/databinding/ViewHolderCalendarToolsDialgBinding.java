/*
 * Wraps one entry of the view_holder_calendar_tools_dialg layout, exposing its ImageView and
 * TextView. inflate builds the tree and passes the root to bind. bind looks up img_icon and
 * tv_name and constructs the binding. getRoot returns that same root for callers that need to
 * place or reuse the view.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanberia.library_weather.R;

/**
 * Binding for the view_holder_calendar_tools_dialg layout, with the views its callers use.
 */
public final class ViewHolderCalendarToolsDialgBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView tvName;

  private ViewHolderCalendarToolsDialgBinding(@NonNull View rootView, @NonNull ImageView imgIcon,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderCalendarToolsDialgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderCalendarToolsDialgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters during inflation. Attachment follows from the flag,
    // and a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_holder_calendar_tools_dialg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderCalendarToolsDialgBinding bind(@NonNull View rootView) {
    // If img_icon or tv_name is missing, find throws before the constructor runs. If either view
    // has an unexpected class, the cast inferred here throws ClassCastException.
    return new ViewHolderCalendarToolsDialgBinding(rootView, find(rootView, R.id.img_icon),
        find(rootView, R.id.tv_name));
  }

  /**
   * The lookup is limited to rootView's hierarchy, and the exception message carries the resource
   * name from getResourceName.
   */
  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    return view;
  }
}
