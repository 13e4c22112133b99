/*
 * Holds typed references to the eighteen views of the wnl_activity_dream_result layout: a
 * CardView, two CheckBoxes, two ImageViews, five RelativeLayouts, a LinearLayout, a TitleBar from
 * com.lanberia.library_ui and six TextViews. inflate builds the tree and hands its root to bind,
 * which resolves all eighteen before creating the object. A layout missing any one of them cannot
 * be bound at all, even when the caller never touches that view.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanberia.library_ui.app.TitleBar;
import com.lanberia.library_weather.R;

/**
 * Binding for the wnl_activity_dream_result layout, with the views its callers use.
 */
public final class WnlActivityDreamResultBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final CardView cardViewPrice;

  @NonNull
  public final CheckBox cbAli;

  @NonNull
  public final CheckBox cbWx;

  @NonNull
  public final ImageView imgPriceNext;

  @NonNull
  public final ImageView imgVideoNext;

  @NonNull
  public final RelativeLayout relAliPay;

  @NonNull
  public final RelativeLayout relBottom;

  @NonNull
  public final RelativeLayout relLock;

  @NonNull
  public final RelativeLayout relVideoBottom;

  @NonNull
  public final RelativeLayout relWxPay;

  /**
   * scrollUnlock is typed LinearLayout, so the scroll_unlock id must name a LinearLayout or a
   * subclass of it. Any other container under that id fails the cast in bind.
   */
  @NonNull
  public final LinearLayout scrollUnlock;

  /**
   * The view under title_bar_dream_detail must be that TitleBar class or a subclass, so this
   * binding depends on the library_ui module being present.
   */
  @NonNull
  public final TitleBar titleBarDreamDetail;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentLock;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceOrigin;

  @NonNull
  public final TextView tvRightTitle;

  private WnlActivityDreamResultBinding(@NonNull View rootView, @NonNull CardView cardViewPrice,
      @NonNull CheckBox cbAli, @NonNull CheckBox cbWx, @NonNull ImageView imgPriceNext,
      @NonNull ImageView imgVideoNext, @NonNull RelativeLayout relAliPay,
      @NonNull RelativeLayout relBottom, @NonNull RelativeLayout relLock,
      @NonNull RelativeLayout relVideoBottom, @NonNull RelativeLayout relWxPay,
      @NonNull LinearLayout scrollUnlock, @NonNull TitleBar titleBarDreamDetail,
      @NonNull TextView tvContent, @NonNull TextView tvContentLock, @NonNull TextView tvCountDown,
      @NonNull TextView tvPrice, @NonNull TextView tvPriceOrigin, @NonNull TextView tvRightTitle) {
    this.rootView = rootView;
    this.cardViewPrice = cardViewPrice;
    this.cbAli = cbAli;
    this.cbWx = cbWx;
    this.imgPriceNext = imgPriceNext;
    this.imgVideoNext = imgVideoNext;
    this.relAliPay = relAliPay;
    this.relBottom = relBottom;
    this.relLock = relLock;
    this.relVideoBottom = relVideoBottom;
    this.relWxPay = relWxPay;
    this.scrollUnlock = scrollUnlock;
    this.titleBarDreamDetail = titleBarDreamDetail;
    this.tvContent = tvContent;
    this.tvContentLock = tvContentLock;
    this.tvCountDown = tvCountDown;
    this.tvPrice = tvPrice;
    this.tvPriceOrigin = tvPriceOrigin;
    this.tvRightTitle = tvRightTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WnlActivityDreamResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WnlActivityDreamResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params, and attaching is a separate step.
    // attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.wnl_activity_dream_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WnlActivityDreamResultBinding bind(@NonNull View rootView) {
    // Lookups run left to right from card_view_price to tv_right_title, so the exception names the
    // earliest missing id. Example: a layout lacking both cb_wx and tv_price fails on cb_wx.
    return new WnlActivityDreamResultBinding(rootView, find(rootView, R.id.card_view_price),
        find(rootView, R.id.cb_ali), find(rootView, R.id.cb_wx),
        find(rootView, R.id.img_price_next), find(rootView, R.id.img_video_next),
        find(rootView, R.id.rel_ali_pay), find(rootView, R.id.rel_bottom),
        find(rootView, R.id.rel_lock), find(rootView, R.id.rel_video_bottom),
        find(rootView, R.id.rel_wx_pay), find(rootView, R.id.scroll_unlock),
        find(rootView, R.id.title_bar_dream_detail), find(rootView, R.id.tv_content),
        find(rootView, R.id.tv_content_lock), find(rootView, R.id.tv_count_down),
        find(rootView, R.id.tv_price), find(rootView, R.id.tv_price_origin),
        find(rootView, R.id.tv_right_title));
  }

  /**
   * Returns the matching view found beneath rootView. Otherwise it throws with the id's resource
   * name, since every field here is marked NonNull.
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
