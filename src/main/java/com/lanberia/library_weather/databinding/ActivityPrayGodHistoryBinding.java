/*
 * Inflates the pray-god history layout, or takes a root that is already inflated, and resolves its
 * five required child views into final fields. Both inflate overloads build the view tree and pass
 * its root to bind. bind looks up each child by id through find and only then calls the private
 * constructor. A missing child stops the whole binding with an exception, so a returned instance
 * has every field set.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanberia.library_ui.app.TitleBar;
import com.lanberia.library_weather.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for the pray-god history screen: a list inside a refresh layout, with a login prompt, a status bar holder and a title bar.
 */
public final class ActivityPrayGodHistoryBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final RecyclerView recyclerGod;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout relNeedLogin;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, so instances come only from bind, after each lookup has succeeded.
   */
  private ActivityPrayGodHistoryBinding(@NonNull View rootView, @NonNull RecyclerView recyclerGod,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout relNeedLogin,
      @NonNull View statusBarView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.recyclerGod = recyclerGod;
    this.refreshLayout = refreshLayout;
    this.relNeedLogin = relNeedLogin;
    this.statusBarView = statusBarView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrayGodHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is created without parent layout params and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrayGodHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to inflate only so it can build layout params for the root. Attaching is
    // always turned off here and done below, so the root is added once.
    View root = inflater.inflate(R.layout.activity_pray_god_history, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrayGodHistoryBinding bind(@NonNull View rootView) {
    // Java evaluates these find calls left to right. If refresh_layout and title_bar are both
    // missing, only refresh_layout is named in the exception.
    return new ActivityPrayGodHistoryBinding(rootView, find(rootView, R.id.recycler_god),
        find(rootView, R.id.refresh_layout), find(rootView, R.id.rel_need_login),
        find(rootView, R.id.status_bar_view), find(rootView, R.id.title_bar));
  }

  /**
   * Searches rootView's descendants for the id and casts the match to the type of the constructor
   * parameter it fills. A view of the wrong type fails with a ClassCastException in bind.
   */
  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // The resource name is looked up only to build the message, in the package:type/entry form
      // that identifies the missing id.
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    return view;
  }
}
