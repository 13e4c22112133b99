/*
 * Inflates the fragment_tab_yi_ji_choose layout or binds an existing root, resolving a list, a
 * radio group and a status bar holder by id. inflate hands its root to bind. bind calls find for
 * each id before the private constructor, so a missing view aborts the whole binding.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanberia.library_weather.R;

public final class FragmentTabYiJiChooseBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final RecyclerView recyclerYiJi;

  /**
   * Found by rg_yi_ji. The binding only holds the reference and does not read or set the checked
   * state.
   */
  @NonNull
  public final RadioGroup rgYiJi;

  @NonNull
  public final View wnlStatusBarView;

  private FragmentTabYiJiChooseBinding(@NonNull View rootView, @NonNull RecyclerView recyclerYiJi,
      @NonNull RadioGroup rgYiJi, @NonNull View wnlStatusBarView) {
    this.rootView = rootView;
    this.recyclerYiJi = recyclerYiJi;
    this.rgYiJi = rgYiJi;
    this.wnlStatusBarView = wnlStatusBarView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabYiJiChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Defaults to no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabYiJiChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tab_yi_ji_choose, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabYiJiChooseBinding bind(@NonNull View rootView) {
    // Lookups run recycler_yi_ji, rg_yi_ji, wnl_status_bar_view, and the first missing id is the
    // one reported.
    return new FragmentTabYiJiChooseBinding(rootView, find(rootView, R.id.recycler_yi_ji),
        find(rootView, R.id.rg_yi_ji), find(rootView, R.id.wnl_status_bar_view));
  }

  /**
   * Generic lookup used by bind. T comes from the target parameter, and a null result becomes a
   * NullPointerException naming the id.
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
