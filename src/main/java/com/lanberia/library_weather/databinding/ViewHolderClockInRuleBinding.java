/*
 * Wraps a rule row from view_holder_clock_in_rule with two TextViews, a content text and an index.
 * inflate builds the tree and delegates to bind. bind resolves tv_content and tv_index and
 * constructs the binding, or throws if either is missing.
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
 * Binding for the view_holder_clock_in_rule layout, with the views its callers use.
 */
public final class ViewHolderClockInRuleBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvIndex;

  private ViewHolderClockInRuleBinding(@NonNull View rootView, @NonNull TextView tvContent,
      @NonNull TextView tvIndex) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvIndex = tvIndex;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderClockInRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderClockInRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation. Adding the root is explicit and
    // requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.view_holder_clock_in_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderClockInRuleBinding bind(@NonNull View rootView) {
    // Both parameters are TextViews, so their order here is the only thing keeping tv_content in
    // tvContent and tv_index in tvIndex.
    return new ViewHolderClockInRuleBinding(rootView, find(rootView, R.id.tv_content),
        find(rootView, R.id.tv_index));
  }

  /**
   * A missing ID produces a NullPointerException with the resource name from getResourceName.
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
