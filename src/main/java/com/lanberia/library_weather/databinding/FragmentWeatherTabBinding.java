/*
 * Keeps typed references to the views of the fragment_weather_tab layout: city text and icons,
 * retry and select-city buttons, two pager fields with a dot indicator, a background view, and the
 * content, loading, no-city and overlay groups. Both inflate overloads create the tree and pass it
 * to bind, and bind resolves each ID with find before the private constructor stores the views.
 * One missing ID throws, so callers never see a partly filled binding.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanberia.library_ui.viewpager.EnableScrollViewPager;
import com.lanberia.library_ui.viewpager.ViewPagerIndicator;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.weather.widget.WeatherTabBg;

/**
 * Binding for the fragment_weather_tab layout, with the views its callers use.
 */
public final class FragmentWeatherTabBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView btRetryLocation;

  @NonNull
  public final TextView btSelectCityWithUser;

  @NonNull
  public final ViewPagerIndicator dotIndicator;

  @NonNull
  public final FrameLayout frameTitleAd;

  @NonNull
  public final ImageView imgAddCity;

  @NonNull
  public final ImageView imgCityLocation;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final RelativeLayout relNoCity;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvNewsCityTitle;

  @NonNull
  public final TextView tvTitleTips;

  @NonNull
  public final TextView tvWeatherBack;

  @NonNull
  public final EnableScrollViewPager viewPageWeather;

  @NonNull
  public final EnableScrollViewPager viewPager;

  @NonNull
  public final View weatherStatusBarView;

  @NonNull
  public final WeatherTabBg weatherTabBg;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final View headerOverlay;

  /**
   * Nineteen views follow rootView, several of which share a type such as TextView, ImageView or
   * RelativeLayout. Parameter order and bind's argument order must therefore change together,
   * since a swapped pair of the same type still compiles.
   */
  private FragmentWeatherTabBinding(@NonNull View rootView, @NonNull TextView btRetryLocation,
      @NonNull TextView btSelectCityWithUser, @NonNull ViewPagerIndicator dotIndicator,
      @NonNull FrameLayout frameTitleAd, @NonNull ImageView imgAddCity,
      @NonNull ImageView imgCityLocation, @NonNull ImageView imgShare,
      @NonNull RelativeLayout relNoCity, @NonNull TextView tvCity,
      @NonNull TextView tvNewsCityTitle, @NonNull TextView tvTitleTips,
      @NonNull TextView tvWeatherBack, @NonNull EnableScrollViewPager viewPageWeather,
      @NonNull EnableScrollViewPager viewPager, @NonNull View weatherStatusBarView,
      @NonNull WeatherTabBg weatherTabBg, @NonNull RelativeLayout contentLayout,
      @NonNull RelativeLayout loadingLayout, @NonNull View headerOverlay) {
    this.rootView = rootView;
    this.btRetryLocation = btRetryLocation;
    this.btSelectCityWithUser = btSelectCityWithUser;
    this.dotIndicator = dotIndicator;
    this.frameTitleAd = frameTitleAd;
    this.imgAddCity = imgAddCity;
    this.imgCityLocation = imgCityLocation;
    this.imgShare = imgShare;
    this.relNoCity = relNoCity;
    this.tvCity = tvCity;
    this.tvNewsCityTitle = tvNewsCityTitle;
    this.tvTitleTips = tvTitleTips;
    this.tvWeatherBack = tvWeatherBack;
    this.viewPageWeather = viewPageWeather;
    this.viewPager = viewPager;
    this.weatherStatusBarView = weatherStatusBarView;
    this.weatherTabBg = weatherTabBg;
    this.contentLayout = contentLayout;
    this.loadingLayout = loadingLayout;
    this.headerOverlay = headerOverlay;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the root handed to bind, so after inflate it is the layout root even when a parent
    // was given.
    return rootView;
  }

  @NonNull
  public static FragmentWeatherTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so nothing is attached and the root's layout attributes have no parent to
    // build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeatherTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root rather than parent; the
    // root still gets layout params from parent. A true attachToParent with a null parent fails
    // with NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_weather_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeatherTabBinding bind(@NonNull View rootView) {
    // Arguments run left to right, so if several IDs are missing, the reported one is the earliest
    // here, starting with bt_retry_location.
    return new FragmentWeatherTabBinding(rootView, find(rootView, R.id.bt_retry_location),
        find(rootView, R.id.bt_select_city_with_user), find(rootView, R.id.dot_indicator),
        find(rootView, R.id.frame_title_ad), find(rootView, R.id.img_add_city),
        find(rootView, R.id.img_city_location), find(rootView, R.id.img_share),
        find(rootView, R.id.rel_no_city), find(rootView, R.id.tv_city),
        find(rootView, R.id.tv_news_city_title), find(rootView, R.id.tv_title_tips),
        find(rootView, R.id.tv_weather_back), find(rootView, R.id.view_page_weather),
        find(rootView, R.id.view_page_weather), find(rootView, R.id.weather_status_bar_view),
        find(rootView, R.id.weather_tab_bg), find(rootView, R.id.content_layout),
        find(rootView, R.id.loading_layout), find(rootView, R.id.header_overlay));
  }

  private static <T extends View> T find(View rootView, int id) {
    // Only views below rootView are searched. A view found with the wrong class passes here and
    // fails with ClassCastException when bind hands it to the constructor.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    return view;
  }
}
