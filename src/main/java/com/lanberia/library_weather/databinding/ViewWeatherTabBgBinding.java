/*
 * Holds typed references to the views of the view_weather_tab_bg layout: ImageViews,
 * LottieAnimationViews from the Lottie library and a FrameLayout container. inflate builds the
 * tree and calls bind, which resolves each id beneath the root and stores the results in final
 * fields set once in the constructor.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lanberia.library_weather.R;

/**
 * Binding for the view_weather_tab_bg layout, with the views its callers use.
 */
public final class ViewWeatherTabBgBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView staticImage;

  @NonNull
  public final LottieAnimationView lottieFirst;

  @NonNull
  public final LottieAnimationView firstLottie;

  @NonNull
  public final LottieAnimationView lottieSecond;

  @NonNull
  public final LottieAnimationView secondLottie;

  @NonNull
  public final FrameLayout lottieContainer;

  private ViewWeatherTabBgBinding(@NonNull View rootView, @NonNull ImageView ivBg,
      @NonNull ImageView staticImage, @NonNull LottieAnimationView lottieFirst,
      @NonNull LottieAnimationView firstLottie, @NonNull LottieAnimationView lottieSecond,
      @NonNull LottieAnimationView secondLottie, @NonNull FrameLayout lottieContainer) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.staticImage = staticImage;
    this.lottieFirst = lottieFirst;
    this.firstLottie = firstLottie;
    this.lottieSecond = lottieSecond;
    this.secondLottie = secondLottie;
    this.lottieContainer = lottieContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWeatherTabBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWeatherTabBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching is a separate addView call, so the
    // binding's root is always the inflated layout root, and attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_weather_tab_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWeatherTabBgBinding bind(@NonNull View rootView) {
    // Each lookup runs separately and in argument order starting with iv_bg. The first id missing
    // from the layout ends the call with a NullPointerException, and no binding is made.
    return new ViewWeatherTabBgBinding(rootView, find(rootView, R.id.iv_bg),
        find(rootView, R.id.iv_bg), find(rootView, R.id.lottie_first),
        find(rootView, R.id.lottie_first), find(rootView, R.id.lottie_second),
        find(rootView, R.id.lottie_second), find(rootView, R.id.lottie_container));
  }

  /**
   * The cast to ImageView, LottieAnimationView or FrameLayout is checked at each call in bind,
   * where T is inferred from the constructor parameter. This method itself only checks for null.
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
