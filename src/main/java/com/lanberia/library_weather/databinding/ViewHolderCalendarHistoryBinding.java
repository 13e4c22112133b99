/*
 * Holds the RecyclerView and title TextView of the view_holder_calendar_history layout. inflate
 * builds the tree and bind resolves the two children through find before constructing the binding.
 * The constructor is public, so a binding can also be built from views the caller already holds,
 * and that route skips the lookups entirely.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanberia.library_weather.R;

/**
 * Binding for the view_holder_calendar_history layout, with the views its callers use.
 */
public final class ViewHolderCalendarHistoryBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView titleText;

  public ViewHolderCalendarHistoryBinding(@NonNull View rootView, @NonNull RecyclerView recycler,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderCalendarHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderCalendarHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. When attachToParent is true it must be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.view_holder_calendar_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderCalendarHistoryBinding bind(@NonNull View rootView) {
    // Field names differ from the IDs: recycler comes from recycler_history and titleText from
    // tv_history.
    return new ViewHolderCalendarHistoryBinding(rootView, find(rootView, R.id.recycler_history),
        find(rootView, R.id.tv_history));
  }

  /**
   * Fails fast with the ID's resource name in the message instead of handing a null to the
   * constructor.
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
