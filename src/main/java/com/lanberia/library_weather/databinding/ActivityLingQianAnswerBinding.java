/*
 * Exposes the activity_ling_qian_answer layout as an object holding its root and twenty-eight
 * required child views of several types. The two inflate overloads create the view tree and pass
 * it to bind. bind resolves every id with find, in the same order the constructor lists its
 * parameters, then builds the instance. find throws a NullPointerException carrying the resource
 * name as soon as one id is missing. Any binding that is returned therefore has every field set.
 * Adding or removing a view means changing the field list, the constructor and the bind call
 * together.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanberia.library_ui.app.TitleBar;
import com.lanberia.library_weather.R;

/**
 * Binding for the activity_ling_qian_answer layout, with the views its callers use.
 */
public final class ActivityLingQianAnswerBinding implements ViewBinding {
  /**
   * Inflated layout root, returned by getRoot. All other fields were found beneath it.
   */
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
  public final RecyclerView recyclerAnswer;

  @NonNull
  public final RecyclerView recyclerHide;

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

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceOrigin;

  @NonNull
  public final TextView tvRightTitle;

  /**
   * From here on, fields are not in alphabetical order. The constructor and bind follow this same
   * order, so the three places must stay aligned when editing.
   */
  @NonNull
  public final TextView level;

  @NonNull
  public final TextView topic;

  @NonNull
  public final TextView sort;

  @NonNull
  public final LinearLayout viewPortry;

  @NonNull
  public final TextView portryText;

  @NonNull
  public final LinearLayout llAnswer;

  @NonNull
  public final LinearLayout viewBottomBtn;

  @NonNull
  public final LinearLayout llLockState;

  @NonNull
  public final TextView btnPay;

  @NonNull
  public final TextView btnReward;

  /**
   * Private, with one parameter per field. Only bind calls it, after every lookup has succeeded.
   */
  private ActivityLingQianAnswerBinding(@NonNull View rootView, @NonNull CardView cardViewPrice,
      @NonNull CheckBox cbAli, @NonNull CheckBox cbWx, @NonNull ImageView imgPriceNext,
      @NonNull ImageView imgVideoNext, @NonNull RecyclerView recyclerAnswer,
      @NonNull RecyclerView recyclerHide, @NonNull RelativeLayout relAliPay,
      @NonNull RelativeLayout relBottom, @NonNull RelativeLayout relLock,
      @NonNull RelativeLayout relVideoBottom, @NonNull RelativeLayout relWxPay,
      @NonNull View statusBarView, @NonNull TitleBar titleBar, @NonNull TextView tvCountDown,
      @NonNull TextView tvPrice, @NonNull TextView tvPriceOrigin, @NonNull TextView tvRightTitle,
      @NonNull TextView level, @NonNull TextView topic, @NonNull TextView sort,
      @NonNull LinearLayout viewPortry, @NonNull TextView portryText,
      @NonNull LinearLayout llAnswer, @NonNull LinearLayout viewBottomBtn,
      @NonNull LinearLayout llLockState, @NonNull TextView btnPay, @NonNull TextView btnReward) {
    this.rootView = rootView;
    this.cardViewPrice = cardViewPrice;
    this.cbAli = cbAli;
    this.cbWx = cbWx;
    this.imgPriceNext = imgPriceNext;
    this.imgVideoNext = imgVideoNext;
    this.recyclerAnswer = recyclerAnswer;
    this.recyclerHide = recyclerHide;
    this.relAliPay = relAliPay;
    this.relBottom = relBottom;
    this.relLock = relLock;
    this.relVideoBottom = relVideoBottom;
    this.relWxPay = relWxPay;
    this.statusBarView = statusBarView;
    this.titleBar = titleBar;
    this.tvCountDown = tvCountDown;
    this.tvPrice = tvPrice;
    this.tvPriceOrigin = tvPriceOrigin;
    this.tvRightTitle = tvRightTitle;
    this.level = level;
    this.topic = topic;
    this.sort = sort;
    this.viewPortry = viewPortry;
    this.portryText = portryText;
    this.llAnswer = llAnswer;
    this.viewBottomBtn = viewBottomBtn;
    this.llLockState = llLockState;
    this.btnPay = btnPay;
    this.btnReward = btnReward;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLingQianAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, leaving the caller to add the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLingQianAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed to false so inflate never adds the view itself. The flag below controls
    // attachment instead.
    View root = inflater.inflate(R.layout.activity_ling_qian_answer, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLingQianAnswerBinding bind(@NonNull View rootView) {
    // The twenty-eight find calls run left to right and must stay in step with the constructor
    // signature. A mismatch in view class shows up as a ClassCastException when this call runs.
    return new ActivityLingQianAnswerBinding(rootView, find(rootView, R.id.card_view_price),
        find(rootView, R.id.cb_ali), find(rootView, R.id.cb_wx),
        find(rootView, R.id.img_price_next), find(rootView, R.id.img_video_next),
        find(rootView, R.id.recycler_answer), find(rootView, R.id.recycler_hide),
        find(rootView, R.id.rel_ali_pay), find(rootView, R.id.rel_bottom),
        find(rootView, R.id.rel_lock), find(rootView, R.id.rel_video_bottom),
        find(rootView, R.id.rel_wx_pay), find(rootView, R.id.status_bar_view),
        find(rootView, R.id.title_bar), find(rootView, R.id.tv_count_down),
        find(rootView, R.id.tv_price), find(rootView, R.id.tv_price_origin),
        find(rootView, R.id.tv_right_title), find(rootView, R.id.level), find(rootView, R.id.topic),
        find(rootView, R.id.sort), find(rootView, R.id.view_portry),
        find(rootView, R.id.portry_text), find(rootView, R.id.ll_answer),
        find(rootView, R.id.view_bottom_btn), find(rootView, R.id.ll_lock_state),
        find(rootView, R.id.btn_pay), find(rootView, R.id.btn_reward));
  }

  private static <T extends View> T find(View rootView, int id) {
    // Finds the view under rootView. A null result means the layout lacks this id.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // Used only on failure, to give the exception the id's readable resource name instead of a
      // raw number.
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    return view;
  }
}
