/*
 * Binds a calendar history item made of two plain divider Views and two TextViews from
 * view_holder_calendar_history_item. inflate creates the tree and delegates to bind, which
 * resolves the four children and builds the binding through the private constructor. Because find
 * never returns null, a returned binding always has all four fields set.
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

/**
 * Binding for the view_holder_calendar_history_item layout, with the views its callers use.
 */
public final class ViewHolderCalendarHistoryItemBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * Typed as plain View, so any view class under bottom_line is accepted without a
   * ClassCastException, unlike the TextView fields.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDesc;

  private ViewHolderCalendarHistoryItemBinding(@NonNull View rootView, @NonNull View bottomLine,
      @NonNull View topLine, @NonNull TextView tvTitle, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.topLine = topLine;
    this.tvTitle = tvTitle;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderCalendarHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderCalendarHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent set the root's layout parameters. The explicit
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_holder_calendar_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderCalendarHistoryItemBinding bind(@NonNull View rootView) {
    // The argument order must match the constructor: bottom_line, top_line, tv_title, tv_desc.
    // Swapping the two View lookups compiles and runs but exchanges the lines.
    return new ViewHolderCalendarHistoryItemBinding(rootView, find(rootView, R.id.bottom_line),
        find(rootView, R.id.top_line), find(rootView, R.id.tv_title), find(rootView, R.id.tv_desc));
  }

  /**
   * Throws a NullPointerException naming the absent resource, so a layout without top_line fails
   * as soon as bind is called.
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
