/*
 * Maps the dialog_clock_in_rule layout to three typed fields plus its root. inflate creates the
 * tree and delegates to bind, bind fetches each child with find, and the private constructor only
 * stores what it receives.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanberia.library_weather.R;

/**
 * Binding for the dialog_clock_in_rule layout, with the views its callers use.
 */
public final class DialogClockInRuleBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView btDismiss;

  @NonNull
  public final LinearLayout linearContent;

  @NonNull
  public final RecyclerView recycler;

  private DialogClockInRuleBinding(@NonNull View rootView, @NonNull TextView btDismiss,
      @NonNull LinearLayout linearContent, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.btDismiss = btDismiss;
    this.linearContent = linearContent;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the root given to bind, not any parent.
    return rootView;
  }

  @NonNull
  public static DialogClockInRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClockInRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with false so that it returns the layout root instead of parent.
    // Attaching is done below only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.dialog_clock_in_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClockInRuleBinding bind(@NonNull View rootView) {
    return new DialogClockInRuleBinding(rootView, find(rootView, R.id.bt_dismiss),
        find(rootView, R.id.linear_content), find(rootView, R.id.recycler));
  }

  /**
   * Throws NullPointerException carrying the ID's resource name when the view is absent, so bind
   * never reaches the constructor with a null.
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
