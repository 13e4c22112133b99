/*
 * Wraps ad_view_holder_douyin_list and exposes its cover image and four TextViews (title, price,
 * coupon price, sales) as final fields. Either inflate the layout here or pass an existing root to
 * bind. Both routes resolve all five ids through find, so every field is non-null once a binding
 * is returned.
 */
package com.lanberia.library.ad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanberia.library.ad.R;

/**
 * Binding for the ad_view_holder_douyin_list layout, with the views its callers use.
 */
public final class AdViewHolderDouyinListBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final TextView tvCouponPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSales;

  @NonNull
  public final TextView tvTitle;

  private AdViewHolderDouyinListBinding(@NonNull View rootView, @NonNull ImageView imgCover,
      @NonNull TextView tvCouponPrice, @NonNull TextView tvPrice, @NonNull TextView tvSales,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.tvCouponPrice = tvCouponPrice;
    this.tvPrice = tvPrice;
    this.tvSales = tvSales;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    // This is the same view bind received, and every field points to a view found under it.
    return rootView;
  }

  @NonNull
  public static AdViewHolderDouyinListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdViewHolderDouyinListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ad_view_holder_douyin_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdViewHolderDouyinListBinding bind(@NonNull View rootView) {
    // All five ids are searched under rootView at this one moment; views added to the tree later
    // are not picked up by this binding.
    return new AdViewHolderDouyinListBinding(rootView, find(rootView, R.id.img_cover),
        find(rootView, R.id.tv_coupon_price), find(rootView, R.id.tv_price),
        find(rootView, R.id.tv_sales), find(rootView, R.id.tv_title));
  }

  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    // findChildViewById returns null for an id not present under the root, and getResourceName
    // turns the integer id into its package:type/name form for the message.
    if (view == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    return view;
  }
}
