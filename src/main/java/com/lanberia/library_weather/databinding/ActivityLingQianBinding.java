/*
 * Turns the activity_ling_qian layout into an object holding its root and forty required child
 * views. These include buttons, images, containers, a RecyclerView and a LottieAnimationView.
 * Creation always ends in bind: the inflate methods build the view tree first, while bind can also
 * wrap a root the caller already has. bind resolves every id through find and passes the results
 * positionally to the private constructor. A single missing id aborts the whole binding with a
 * NullPointerException naming the resource, so an instance either has all forty views or does not
 * exist.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lanberia.library_ui.app.TitleBar;
import com.lanberia.library_weather.R;

/**
 * Binding for the activity_ling_qian layout, with the views its callers use.
 */
public final class ActivityLingQianBinding implements ViewBinding {
  /**
   * Root of the layout. getRoot returns it, and every other field is a descendant found beneath
   * it.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView btContinueBei;

  @NonNull
  public final TextView btReset;

  @NonNull
  public final TextView btShake;

  @NonNull
  public final TextView btSolution;

  @NonNull
  public final TextView btStartBei;

  @NonNull
  public final ImageView imgBeiLeft;

  @NonNull
  public final ImageView imgBeiRight;

  @NonNull
  public final ImageView imgLingQian;

  @NonNull
  public final LinearLayout linearTips;

  @NonNull
  public final RelativeLayout relBei;

  @NonNull
  public final RelativeLayout relLingQian;

  @NonNull
  public final RelativeLayout relShakeLingQian;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvQianSort;

  @NonNull
  public final TextView tvTipsContent;

  @NonNull
  public final TextView tvTipsTitle;

  /**
   * Fields below this point are not grouped by type. Their order matches the constructor
   * parameters and the bind call, which must be kept in step when adding views.
   */
  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ImageView ivGod;

  @NonNull
  public final ImageView ivTopLeft;

  @NonNull
  public final ImageView ivTopRight;

  @NonNull
  public final ImageView ivApple;

  @NonNull
  public final ImageView ivBox;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final RecyclerView rvTags;

  @NonNull
  public final TextView tvDescOne;

  @NonNull
  public final TextView tvDescTwo;

  @NonNull
  public final ImageView ivCupLeft;

  @NonNull
  public final ImageView ivCupRight;

  @NonNull
  public final TextView tvResultNone;

  @NonNull
  public final TextView tvResultPartial;

  @NonNull
  public final TextView tvResultComplete;

  @NonNull
  public final LinearLayout llOperation;

  @NonNull
  public final RelativeLayout rlCups;

  @NonNull
  public final TextView tvResultTitle;

  @NonNull
  public final TextView tvResultTip;

  @NonNull
  public final TextView tvNextStep;

  @NonNull
  public final RelativeLayout rlResult;

  /**
   * Last field, matched by the last constructor parameter and the last find call in bind.
   */
  @NonNull
  public final ImageView ivLogo;

  /**
   * Only bind reaches this constructor, and only after all lookups succeed. Each field is set once
   * and is final.
   */
  private ActivityLingQianBinding(@NonNull View rootView, @NonNull TextView btContinueBei,
      @NonNull TextView btReset, @NonNull TextView btShake, @NonNull TextView btSolution,
      @NonNull TextView btStartBei, @NonNull ImageView imgBeiLeft, @NonNull ImageView imgBeiRight,
      @NonNull ImageView imgLingQian, @NonNull LinearLayout linearTips,
      @NonNull RelativeLayout relBei, @NonNull RelativeLayout relLingQian,
      @NonNull RelativeLayout relShakeLingQian, @NonNull View statusBarView,
      @NonNull TitleBar titleBar, @NonNull TextView tvQianSort, @NonNull TextView tvTipsContent,
      @NonNull TextView tvTipsTitle, @NonNull ImageView ivTop, @NonNull ImageView ivGod,
      @NonNull ImageView ivTopLeft, @NonNull ImageView ivTopRight, @NonNull ImageView ivApple,
      @NonNull ImageView ivBox, @NonNull LottieAnimationView lottieView, @NonNull TextView tvAction,
      @NonNull RecyclerView rvTags, @NonNull TextView tvDescOne, @NonNull TextView tvDescTwo,
      @NonNull ImageView ivCupLeft, @NonNull ImageView ivCupRight, @NonNull TextView tvResultNone,
      @NonNull TextView tvResultPartial, @NonNull TextView tvResultComplete,
      @NonNull LinearLayout llOperation, @NonNull RelativeLayout rlCups,
      @NonNull TextView tvResultTitle, @NonNull TextView tvResultTip, @NonNull TextView tvNextStep,
      @NonNull RelativeLayout rlResult, @NonNull ImageView ivLogo) {
    this.rootView = rootView;
    this.btContinueBei = btContinueBei;
    this.btReset = btReset;
    this.btShake = btShake;
    this.btSolution = btSolution;
    this.btStartBei = btStartBei;
    this.imgBeiLeft = imgBeiLeft;
    this.imgBeiRight = imgBeiRight;
    this.imgLingQian = imgLingQian;
    this.linearTips = linearTips;
    this.relBei = relBei;
    this.relLingQian = relLingQian;
    this.relShakeLingQian = relShakeLingQian;
    this.statusBarView = statusBarView;
    this.titleBar = titleBar;
    this.tvQianSort = tvQianSort;
    this.tvTipsContent = tvTipsContent;
    this.tvTipsTitle = tvTipsTitle;
    this.ivTop = ivTop;
    this.ivGod = ivGod;
    this.ivTopLeft = ivTopLeft;
    this.ivTopRight = ivTopRight;
    this.ivApple = ivApple;
    this.ivBox = ivBox;
    this.lottieView = lottieView;
    this.tvAction = tvAction;
    this.rvTags = rvTags;
    this.tvDescOne = tvDescOne;
    this.tvDescTwo = tvDescTwo;
    this.ivCupLeft = ivCupLeft;
    this.ivCupRight = ivCupRight;
    this.tvResultNone = tvResultNone;
    this.tvResultPartial = tvResultPartial;
    this.tvResultComplete = tvResultComplete;
    this.llOperation = llOperation;
    this.rlCups = rlCups;
    this.tvResultTitle = tvResultTitle;
    this.tvResultTip = tvResultTip;
    this.tvNextStep = tvNextStep;
    this.rlResult = rlResult;
    this.ivLogo = ivLogo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLingQianBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater builds no layout params for the root, so its XML layout_
    // attributes are not applied until a container assigns params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLingQianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached even when attachToParent is true, so the same path serves
    // both cases and the attach step is explicit.
    View root = inflater.inflate(R.layout.activity_ling_qian, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLingQianBinding bind(@NonNull View rootView) {
    // The forty lookups run in argument order, and the first missing id stops the rest. Each
    // result is cast to its constructor parameter type, so a layout view of another class under a
    // known id fails here with a ClassCastException.
    return new ActivityLingQianBinding(rootView, find(rootView, R.id.bt_continue_bei),
        find(rootView, R.id.bt_reset), find(rootView, R.id.bt_shake),
        find(rootView, R.id.bt_solution), find(rootView, R.id.bt_start_bei),
        find(rootView, R.id.img_bei_left), find(rootView, R.id.img_bei_right),
        find(rootView, R.id.img_ling_qian), find(rootView, R.id.linear_tips),
        find(rootView, R.id.rel_bei), find(rootView, R.id.rel_ling_qian),
        find(rootView, R.id.rel_shake_ling_qian), find(rootView, R.id.status_bar_view),
        find(rootView, R.id.title_bar), find(rootView, R.id.tv_qian_sort),
        find(rootView, R.id.tv_tips_content), find(rootView, R.id.tv_tips_title),
        find(rootView, R.id.iv_top), find(rootView, R.id.iv_god), find(rootView, R.id.iv_top_left),
        find(rootView, R.id.iv_top_right), find(rootView, R.id.iv_apple),
        find(rootView, R.id.iv_box), find(rootView, R.id.lottie_view),
        find(rootView, R.id.tv_action), find(rootView, R.id.rv_tags),
        find(rootView, R.id.tv_desc_one), find(rootView, R.id.tv_desc_two),
        find(rootView, R.id.iv_cup_left), find(rootView, R.id.iv_cup_right),
        find(rootView, R.id.tv_result_none), find(rootView, R.id.tv_result_partial),
        find(rootView, R.id.tv_result_complete), find(rootView, R.id.ll_operation),
        find(rootView, R.id.rl_cups), find(rootView, R.id.tv_result_title),
        find(rootView, R.id.tv_result_tip), find(rootView, R.id.tv_next_step),
        find(rootView, R.id.rl_result), find(rootView, R.id.iv_logo));
  }

  private static <T extends View> T find(View rootView, int id) {
    // T is chosen by the caller's context, and no type check happens in this method.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // Converts the numeric id to its resource name only on this failure path, so the message
      // names the missing layout entry.
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    return view;
  }
}
