/*
 * Holds the root of the view_holder_weather_tab_header layout and 26 child views for current
 * conditions, today and tomorrow cards, rain hint and warning areas, an ad container, a VIP entry
 * and a voice button. inflate creates the tree and passes it to bind, which resolves each id
 * through find before constructing. A missing id throws, so no instance exists with an unset
 * field.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.weather.widget.RainWarningView;
import com.lanberia.library_weather.weather.widget.WarningView;

/**
 * Binding for the view_holder_weather_tab_header layout, with the views its callers use.
 */
public final class ViewHolderWeatherTabHeaderBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * A FrameLayout into which callers add their own child views.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView aqiText;

  @NonNull
  public final TextView currentTempText;

  @NonNull
  public final TextView currentWeatherText;

  @NonNull
  public final TextView feelsLikeText;

  @NonNull
  public final TextView humidityText;

  @NonNull
  public final TextView lunarText;

  /**
   * A Lottie animation view under rain_animation. Loading and playing the animation is up to the
   * caller.
   */
  @NonNull
  public final LottieAnimationView rainAnimation;

  /**
   * The view under rain_chart must be a RainWarningView or a subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final RainWarningView rainChart;

  @NonNull
  public final TextView rainDescText;

  @NonNull
  public final LinearLayout rainHint;

  @NonNull
  public final LinearLayout rainWarningCard;

  @NonNull
  public final TextView rainWarningText;

  @NonNull
  public final TextView todayAqiText;

  @NonNull
  public final LinearLayout todayCard;

  @NonNull
  public final TextView todayTempText;

  @NonNull
  public final TextView todayWeatherText;

  @NonNull
  public final TextView tomorrowAqiText;

  @NonNull
  public final LinearLayout tomorrowCard;

  @NonNull
  public final TextView tomorrowTempText;

  @NonNull
  public final TextView tomorrowWeatherText;

  /**
   * vipEntry is a LinearLayout and vipGuideImage an ImageView inside the same layout. Each is
   * looked up on its own, with no parent relation assumed.
   */
  @NonNull
  public final LinearLayout vipEntry;

  @NonNull
  public final ImageView vipGuideImage;

  @NonNull
  public final ImageView voiceButton;

  /**
   * The view under warnings_view must be the library's WarningView or a subclass for the cast in
   * bind to pass.
   */
  @NonNull
  public final WarningView warningsView;

  @NonNull
  public final TextView windText;

  /**
   * Private, so bind is the only path to an instance, and it runs the id checks before calling
   * this.
   */
  private ViewHolderWeatherTabHeaderBinding(@NonNull View rootView,
      @NonNull FrameLayout adContainer, @NonNull TextView aqiText,
      @NonNull TextView currentTempText, @NonNull TextView currentWeatherText,
      @NonNull TextView feelsLikeText, @NonNull TextView humidityText, @NonNull TextView lunarText,
      @NonNull LottieAnimationView rainAnimation, @NonNull RainWarningView rainChart,
      @NonNull TextView rainDescText, @NonNull LinearLayout rainHint,
      @NonNull LinearLayout rainWarningCard, @NonNull TextView rainWarningText,
      @NonNull TextView todayAqiText, @NonNull LinearLayout todayCard,
      @NonNull TextView todayTempText, @NonNull TextView todayWeatherText,
      @NonNull TextView tomorrowAqiText, @NonNull LinearLayout tomorrowCard,
      @NonNull TextView tomorrowTempText, @NonNull TextView tomorrowWeatherText,
      @NonNull LinearLayout vipEntry, @NonNull ImageView vipGuideImage,
      @NonNull ImageView voiceButton, @NonNull WarningView warningsView,
      @NonNull TextView windText) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.aqiText = aqiText;
    this.currentTempText = currentTempText;
    this.currentWeatherText = currentWeatherText;
    this.feelsLikeText = feelsLikeText;
    this.humidityText = humidityText;
    this.lunarText = lunarText;
    this.rainAnimation = rainAnimation;
    this.rainChart = rainChart;
    this.rainDescText = rainDescText;
    this.rainHint = rainHint;
    this.rainWarningCard = rainWarningCard;
    this.rainWarningText = rainWarningText;
    this.todayAqiText = todayAqiText;
    this.todayCard = todayCard;
    this.todayTempText = todayTempText;
    this.todayWeatherText = todayWeatherText;
    this.tomorrowAqiText = tomorrowAqiText;
    this.tomorrowCard = tomorrowCard;
    this.tomorrowTempText = tomorrowTempText;
    this.tomorrowWeatherText = tomorrowWeatherText;
    this.vipEntry = vipEntry;
    this.vipGuideImage = vipGuideImage;
    this.voiceButton = voiceButton;
    this.warningsView = warningsView;
    this.windText = windText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderWeatherTabHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderWeatherTabHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached on purpose. The parent's layout params still apply, and addView below
    // attaches only on request, needing a non-null parent.
    View root = inflater.inflate(R.layout.view_holder_weather_tab_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderWeatherTabHeaderBinding bind(@NonNull View rootView) {
    // 26 lookups run left to right, from ad_container to wind_text. The first missing id stops
    // bind and is named in the exception. A field added to the layout needs a matching constructor
    // parameter and find call in the same position.
    return new ViewHolderWeatherTabHeaderBinding(rootView, find(rootView, R.id.ad_container),
        find(rootView, R.id.aqi_text), find(rootView, R.id.current_temp_text),
        find(rootView, R.id.current_weather_text), find(rootView, R.id.feels_like_text),
        find(rootView, R.id.humidity_text), find(rootView, R.id.lunar_text),
        find(rootView, R.id.rain_animation), find(rootView, R.id.rain_chart),
        find(rootView, R.id.rain_desc_text), find(rootView, R.id.rain_hint),
        find(rootView, R.id.rain_warning_card), find(rootView, R.id.rain_warning_text),
        find(rootView, R.id.today_aqi_text), find(rootView, R.id.today_card),
        find(rootView, R.id.today_temp_text), find(rootView, R.id.today_weather_text),
        find(rootView, R.id.tomorrow_aqi_text), find(rootView, R.id.tomorrow_card),
        find(rootView, R.id.tomorrow_temp_text), find(rootView, R.id.tomorrow_weather_text),
        find(rootView, R.id.vip_entry), find(rootView, R.id.vip_guide_image),
        find(rootView, R.id.voice_button), find(rootView, R.id.warnings_view),
        find(rootView, R.id.wind_text));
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
