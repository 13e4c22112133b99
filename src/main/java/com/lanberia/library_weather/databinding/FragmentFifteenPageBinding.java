/*
 * Provides typed access to the single nested list in the fragment_fifteen_page layout. inflate
 * creates the tree and passes it to bind, which finds the list by ID and stores it beside the
 * root. If the ID is absent, no binding is made.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanberia.library_ui.recyclerview.nestrecyclerview.nestrecyclerview.ParentRecyclerView;
import com.lanberia.library_weather.R;

/**
 * Binding for the fragment_fifteen_page layout, with the views its callers use.
 */
public final class FragmentFifteenPageBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ParentRecyclerView recyclerFifteenPage;

  private FragmentFifteenPageBinding(@NonNull View rootView,
      @NonNull ParentRecyclerView recyclerFifteenPage) {
    this.rootView = rootView;
    this.recyclerFifteenPage = recyclerFifteenPage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFifteenPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFifteenPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation so that the returned view is the layout root. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_fifteen_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFifteenPageBinding bind(@NonNull View rootView) {
    return new FragmentFifteenPageBinding(rootView, find(rootView, R.id.recycler_fifteen_page));
  }

  private static <T extends View> T find(View rootView, int id) {
    // A view with this ID that is not a ParentRecyclerView passes this check and fails with
    // ClassCastException in bind instead.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    return view;
  }
}
