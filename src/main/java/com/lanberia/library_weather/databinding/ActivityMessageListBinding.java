/*
 * Gives typed access to the views of the activity_message_list layout through final fields that
 * are filled once. Both inflate overloads build a new view tree and pass it to bind, while bind
 * alone wraps a tree that already exists. In each path, find resolves every ID before the private
 * constructor stores the results. If any ID is absent, find throws and no binding is returned.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanberia.library_ui.app.TitleBar;
import com.lanberia.library_weather.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for the activity_message_list layout, with the views its callers use.
 */
public final class ActivityMessageListBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final LinearLayout linearClearAll;

  @NonNull
  public final LinearLayout linearEmpty;

  @NonNull
  public final RecyclerView recyclerMessage;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TitleBar titleBar;

  private ActivityMessageListBinding(@NonNull View rootView, @NonNull LinearLayout linearClearAll,
      @NonNull LinearLayout linearEmpty, @NonNull RecyclerView recyclerMessage,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull View statusBarView,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.linearClearAll = linearClearAll;
    this.linearEmpty = linearEmpty;
    this.recyclerMessage = recyclerMessage;
    this.refreshLayout = refreshLayout;
    this.statusBarView = statusBarView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view the binding was built from; after inflate this is the inflated layout root,
    // never parent.
    return rootView;
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout attributes have no parent to build layout params
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false lets the inflater derive layout params from parent and
    // still return the layout's root, which addView then attaches. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageListBinding bind(@NonNull View rootView) {
    return new ActivityMessageListBinding(rootView, find(rootView, R.id.linear_clear_all),
        find(rootView, R.id.linear_empty), find(rootView, R.id.recycler_message),
        find(rootView, R.id.refresh_layout), find(rootView, R.id.status_bar_view),
        find(rootView, R.id.title_bar));
  }

  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    return view;
  }
}
