/*
 * Holds the views of the view_holder_forty_calendar layout. These are a ViewPager with its
 * ViewPagerIndicator, previous and next arrows, a year-month label, and a detail LinearLayout with
 * a close image, weather icon, date, temperature and weather text. inflate and bind are the two
 * entry points, and only bind fills the eleven view fields through find. Several field names do
 * not match their ids, so the mapping in bind is the reference when views in the layout are
 * renamed.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.lanberia.library_ui.viewpager.ViewPagerIndicator;
import com.lanberia.library_weather.R;

/**
 * Binding for the view_holder_forty_calendar layout, with the views its callers use.
 */
public final class ViewHolderFortyCalendarBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView btnCloseDetail;

  @NonNull
  public final ViewPagerIndicator indicator;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final ImageView ivWeatherIcon;

  @NonNull
  public final LinearLayout layoutDetail;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final TextView tvWeather;

  @NonNull
  public final TextView tvYearMonth;

  @NonNull
  public final ViewPager viewPager;

  /**
   * tvDate, tvTemp, tvWeather and tvYearMonth are all TextView, and four parameters are ImageView.
   * The compiler cannot catch reordered arguments of the same type, so bind must pass them in
   * exactly this order.
   */
  private ViewHolderFortyCalendarBinding(@NonNull View rootView, @NonNull ImageView btnCloseDetail,
      @NonNull ViewPagerIndicator indicator, @NonNull ImageView ivNext,
      @NonNull ImageView ivPrevious, @NonNull ImageView ivWeatherIcon,
      @NonNull LinearLayout layoutDetail, @NonNull TextView tvDate, @NonNull TextView tvTemp,
      @NonNull TextView tvWeather, @NonNull TextView tvYearMonth, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnCloseDetail = btnCloseDetail;
    this.indicator = indicator;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.ivWeatherIcon = ivWeatherIcon;
    this.layoutDetail = layoutDetail;
    this.tvDate = tvDate;
    this.tvTemp = tvTemp;
    this.tvWeather = tvWeather;
    this.tvYearMonth = tvYearMonth;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderFortyCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderFortyCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while still using false for attach lets the root's layout_ attributes resolve
    // against parent without adding it to parent yet.
    View root = inflater.inflate(R.layout.view_holder_forty_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderFortyCalendarBinding bind(@NonNull View rootView) {
    // Field and id pairs that differ are btnCloseDetail with img_item_close, tvYearMonth with
    // tv_calendar_month and viewPager with view_pager_forty. btnCloseDetail is typed ImageView, so
    // the close control must be an ImageView in the layout or the cast at this call fails with
    // ClassCastException.
    return new ViewHolderFortyCalendarBinding(rootView, find(rootView, R.id.img_item_close),
        find(rootView, R.id.indicator), find(rootView, R.id.iv_next),
        find(rootView, R.id.iv_previous), find(rootView, R.id.iv_weather_icon),
        find(rootView, R.id.layout_detail), find(rootView, R.id.tv_date),
        find(rootView, R.id.tv_temp), find(rootView, R.id.tv_weather),
        find(rootView, R.id.tv_calendar_month), find(rootView, R.id.view_pager_forty));
  }

  private static <T extends View> T find(View rootView, int id) {
    // The view can be null when the id is absent under rootView. Because all eleven lookups run
    // before construction, the first null stops the whole bind.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    return view;
  }
}
