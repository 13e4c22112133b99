/*
 * Inflates ad_activity_douyin_cps_list and holds seven named views as final fields, among them a
 * refresh layout and two RecyclerViews. inflate builds the view tree, bind resolves each required
 * id once through find, and the private constructor only stores the results, so no binding exists
 * with a missing view. A layout without one of these ids fails at once with a NullPointerException
 * that names the id.
 */
package com.lanberia.library.ad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanberia.library.ad.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for the ad_activity_douyin_cps_list layout, with the views its callers use.
 */
public final class AdActivityDouyinCpsListBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView imgTopBanner;

  @NonNull
  public final ImageView imgWebBack;

  @NonNull
  public final RecyclerView recyclerGird;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only through bind, which has already checked every argument for null.
   */
  private AdActivityDouyinCpsListBinding(@NonNull View rootView, @NonNull ImageView imgTopBanner,
      @NonNull ImageView imgWebBack, @NonNull RecyclerView recyclerGird,
      @NonNull RecyclerView recyclerList, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull View statusBarView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgTopBanner = imgTopBanner;
    this.imgWebBack = imgWebBack;
    this.recyclerGird = recyclerGird;
    this.recyclerList = recyclerList;
    this.refreshLayout = refreshLayout;
    this.statusBarView = statusBarView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdActivityDouyinCpsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater ignores the root's own layout_ attributes and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdActivityDouyinCpsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the call returns the inflated root, which bind
    // needs, rather than the parent. The parent still supplies LayoutParams, and attaching happens
    // on the next line, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.ad_activity_douyin_cps_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdActivityDouyinCpsListBinding bind(@NonNull View rootView) {
    // Views are looked up left to right, so the first absent id in this order is the one reported.
    return new AdActivityDouyinCpsListBinding(rootView, find(rootView, R.id.img_top_banner),
        find(rootView, R.id.img_web_back), find(rootView, R.id.recycler_gird),
        find(rootView, R.id.recycler_list), find(rootView, R.id.refresh_layout),
        find(rootView, R.id.status_bar_view), find(rootView, R.id.tv_title));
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
