/*
 * Binds the activity_ling_qian_history layout to its root and five required views: an empty-state
 * container, a RecyclerView, a SmartRefreshLayout, a plain View and a TitleBar. Inflation and
 * binding are separate steps. The inflate methods create the tree and call bind, which resolves
 * each id with find and builds the instance through the private constructor. A missing id makes
 * bind throw, so there is never a half-filled binding.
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
 * Binding for the activity_ling_qian_history layout, with the views its callers use.
 */
public final class ActivityLingQianHistoryBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final LinearLayout linearNoData;

  @NonNull
  public final RecyclerView recyclerHistory;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TitleBar titleBar;

  private ActivityLingQianHistoryBinding(@NonNull View rootView, @NonNull LinearLayout linearNoData,
      @NonNull RecyclerView recyclerHistory, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull View statusBarView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.linearNoData = linearNoData;
    this.recyclerHistory = recyclerHistory;
    this.refreshLayout = refreshLayout;
    this.statusBarView = statusBarView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLingQianHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, so the root has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLingQianHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. Passing parent only lets the inflater shape layout
    // params from it.
    View root = inflater.inflate(R.layout.activity_ling_qian_history, parent, false);
    // Attaching needs a non-null parent, since addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLingQianHistoryBinding bind(@NonNull View rootView) {
    // Arguments are positional and must match the constructor's parameter order and types. The
    // first id that cannot be resolved throws, and the remaining ids are skipped.
    return new ActivityLingQianHistoryBinding(rootView, find(rootView, R.id.linear_no_data),
        find(rootView, R.id.recycler_history), find(rootView, R.id.refresh_layout),
        find(rootView, R.id.status_bar_view), find(rootView, R.id.title_bar));
  }

  private static <T extends View> T find(View rootView, int id) {
    // Searches beneath rootView. null means the id is absent and leads to the exception below.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    return view;
  }
}
