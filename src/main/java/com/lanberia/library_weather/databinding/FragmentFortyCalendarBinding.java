/*
 * Exposes the one list of the fragment_forty_calendar layout as a typed field. Whether the binding
 * is created by inflate or by bind on an existing tree, construction goes through bind, which
 * finds the list with find and fails fast if its ID is missing.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanberia.library_weather.R;

/**
 * Binding for the fragment_forty_calendar layout, with the views its callers use.
 */
public final class FragmentFortyCalendarBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final RecyclerView recyclerFortyCalendar;

  private FragmentFortyCalendarBinding(@NonNull View rootView,
      @NonNull RecyclerView recyclerFortyCalendar) {
    this.rootView = rootView;
    this.recyclerFortyCalendar = recyclerFortyCalendar;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Same root that was given to bind, never the parent passed to inflate.
    return rootView;
  }

  @NonNull
  public static FragmentFortyCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFortyCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false lets the inflater return the layout root with parent's layout params. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_forty_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFortyCalendarBinding bind(@NonNull View rootView) {
    return new FragmentFortyCalendarBinding(rootView, find(rootView, R.id.recycler_forty_calendar));
  }

  private static <T extends View> T find(View rootView, int id) {
    // The search is limited to views below rootView. A null result ends in NullPointerException
    // with the ID's resource name.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    return view;
  }
}
