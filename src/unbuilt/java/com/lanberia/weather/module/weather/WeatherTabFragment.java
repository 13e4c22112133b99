/*
 * Hosts a swipeable pager of per-city weather pages under a shared title bar and an animated
 * weather background. The presenter drives the pages: initPager binds the adapter and then asks
 * the presenter to load pages, and the presenter calls back into showPages and bindCityItem; each
 * page selection is passed on to the presenter and to CityManager. Event-bus subscriptions made in
 * initListeners react to collapse and expand, scroll alpha, city list changes, location permission
 * results and weather changes, and onDestroy unregisters them through this fragment. The
 * background is either a static image or two Lottie views that take turns: the hidden view loads
 * the next animation and fades in over the visible one once its composition has loaded. The
 * lastType, lastCode and lastMode fields are shared by both background paths, so a repeated event
 * with the same values redraws nothing.
 */
package com.lanberia.weather.module.weather;

import android.Manifest;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.weather.R;
import com.lanberia.weather.module.weather.adapter.WeatherTabAdapter;
import com.lanberia.weather.weight.EnableScrollViewPager;
import com.lanberia.weather.weight.ViewPagerDotIndicator;
import com.lanberia.library_base.base.mvp.BaseMvpFragment;

import app.ads.sdk.config.AdConfigManager;
import app.ads.sdk.request.AdRequest;
import app.base.ad.loader.AdLoader;
import app.base.core.share.ShareHelper;
import app.base.core.util.ColorUtils;
import app.base.core.util.EventBus;
import app.base.core.util.LocationUtils;
import app.weather.common.settings.SettingsManager;
import app.weather.main.background.WeatherIconMapper;
import app.weather.main.module.data.city.CityManager;
import app.weather.main.module.data.city.model.CityInfo;
import app.weather.main.module.event.AlphaEvent;
import app.weather.main.module.event.CityChangeEvent;
import app.weather.main.module.event.ExpandStateEvent;
import app.weather.main.module.event.LocationPermissionEvent;
import app.weather.main.module.event.RefreshCityEvent;
import app.weather.main.module.event.WeatherChangeEvent;
import app.weather.main.module.tab.presenter.WeatherTabPresenter;
import app.weather.main.module.tab.view.WeatherTabView;
import app.weather.main.service.location.LocationHelper;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.util.List;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;

/**
 * 天气Tab
 */
public class WeatherTabFragment extends BaseMvpFragment<WeatherTabPresenter> implements WeatherTabView {

    /**
     * Created on first use in showTitleAd and reused for any later title ad loads.
     */
    public AdLoader adManager;
    public EnableScrollViewPager weatherPager;
    /**
     * Stays null until initPager runs, which is why the share handler checks it before use.
     */
    public WeatherTabAdapter pagerAdapter;

    public ImageView imgWeatherBg;

    /**
     * Created in onCreate; showLocationPermissionTip and updateLocationTip call it without a null
     * check, so they rely on onCreate having already run.
     */
    public RxPermissions permissionChecker;
    //当前页面Tab是否已经折叠
    public boolean isCollapsed;

    public ImageView addCityImage, shareImage, backImage, locationIcon;

    public TextView cityText, newsCityText, weatherBackText, titleTipsText;
    public RelativeLayout cityContainer, newsTitleLayout, noCityLayout;
    public FrameLayout titleAdFrame;
    public ViewPagerDotIndicator dotIndicator;
    public Button noPermissionButton, retryLocationButton, selectCityButton;
    /**
     * The two Lottie views inside this layout take turns: playWeatherLottie loads into the one
     * that is not visible, and crossfadeLottie fades it in over the other.
     */
    public RelativeLayout lottieBgLayout;
    public LottieAnimationView lottieWeather1, lottieWeather2;
    public View viewMask;
    public RelativeLayout relWeatherBg;
    /**
     * Last background that was applied; lastCode holds the night flag. Starting at -1 makes the
     * first weather event always differ, so it always draws.
     */
    public int lastType = -1, lastCode = -1, lastMode = -1;

    /**
     * Only one crossfade runs at a time; starting a new one cancels this one first.
     */
    public ValueAnimator alphaAnimator;

    public static WeatherTabFragment newInstance() {
        return new WeatherTabFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_weather_tab;
    }

    @Override
    public WeatherTabPresenter createPresenter() {
        return new WeatherTabPresenter();
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        lottieBgLayout = view.findViewById(R.id.rel_lottie_bg);
        lottieWeather1 = view.findViewById(R.id.lottie_weather_1);
        lottieWeather2 = view.findViewById(R.id.lottie_weather_2);
        imgWeatherBg = view.findViewById(R.id.img_weather_bg);
        viewMask = view.findViewById(R.id.view_mask);
        relWeatherBg = view.findViewById(R.id.rel_weather_bg);

        weatherPager = view.findViewById(R.id.view_page_weather);
        dotIndicator = view.findViewById(R.id.dot_indicator);

        cityContainer = view.findViewById(R.id.rel_city_container);
        addCityImage = view.findViewById(R.id.img_add_city);
        shareImage = view.findViewById(R.id.img_share);
        cityText = view.findViewById(R.id.tv_city);
        newsCityText = view.findViewById(R.id.tv_news_city_title);
        newsTitleLayout = view.findViewById(R.id.rel_news_title);
        locationIcon = view.findViewById(R.id.img_city_location);
        weatherBackText = view.findViewById(R.id.tv_weather_back);
        backImage = view.findViewById(R.id.img_back);
        // Tints the back arrow black so it shows against the white bar of the collapsed state.
        backImage.setColorFilter(ColorUtils.getColor(R.color.black));

        titleAdFrame = view.findViewById(R.id.frame_title_ad);
        titleTipsText = view.findViewById(R.id.tv_title_tips);
        noCityLayout = view.findViewById(R.id.rel_no_city);
        noPermissionButton = view.findViewById(R.id.bt_no_permission);
        retryLocationButton = view.findViewById(R.id.bt_retry_location);
        selectCityButton = view.findViewById(R.id.bt_select_city_with_user);

        // Selecting both city title views lets them run a marquee if the layout sets one.
        cityText.setSelected(true);
        newsCityText.setSelected(true);

        // updateStatusBar returns early while getView() is still null, which is why
        // onActivityCreated calls it again.
        updateStatusBar();
    }

    @Override
    public void initListeners() {
        // The add-city icon and the city name both post the same RefreshCityEvent(true).
        addCityImage.setOnClickListener(v -> EventBus.getInstance().post(new RefreshCityEvent(true)));
        cityText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getInstance().post(new RefreshCityEvent(true));
            }
        });

        // The back text and the back arrow both scroll the page at the current pager index back by
        // calling its resetRecycler.
        weatherBackText.setOnClickListener(v -> {
            WeatherPageFragment fragment = pagerAdapter.getItem(weatherPager.getCurrentItem());
            if (fragment != null) {
                fragment.resetRecycler();
            }
        });

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WeatherPageFragment fragment = pagerAdapter.getItem(weatherPager.getCurrentItem());
                if (fragment != null) {
                    fragment.resetRecycler();
                }
            }
        });

        // Order matters here: a missing location permission sends the user to the app details
        // screen, and only when permission is granted is the location service checked. If both are
        // fine, the click does nothing.
        titleTipsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (permissionChecker != null && !permissionChecker.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    //跳转到授权界面
                    PermissionUtils.launchAppDetailsSettings();
                } else if (!LocationUtils.isLocationEnabled(getActivity())) {
                    //未打开定位服务
                    LocationUtils.openLocationSettings(getActivity());
                }
            }
        });

        // Hands the background, the city bar and the current page's list to ShareHelper before
        // routing to the share screen. The flag is true when the background mode is 1, the mode
        // the weather handler draws as a static image.
        shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pagerAdapter != null) {
                    WeatherPageFragment fragment = pagerAdapter.getItem(weatherPager.getCurrentItem());
                    if (fragment != null) {
                        ShareHelper.getInstance().setShareViews(relWeatherBg, cityContainer,
                                fragment.getRecyclerView(), SettingsManager.getInstance().getBackgroundMode() == 1);
                        ARouter.getInstance().build("/weather_library/share").navigation();
                    }
                }
            }
        });

        // Ignored while this tab is hidden. Expanding shows the city bar, unlocks paging and gives
        // a transparent status bar; collapsing shows the news title, locks paging and gives a
        // white bar. isCollapsed is set first because updateStatusBar reads it.
        EventBus.getInstance().subscribe(this, ExpandStateEvent.class, event -> {
            if (!isHidden() && event != null) {
                switch (event.state) {
                    case EXPANDED:
                        isCollapsed = false;
                        updateStatusBar();
                        weatherPager.setEnableScroller(true);
                        cityContainer.setVisibility(View.VISIBLE);
                        newsTitleLayout.setVisibility(View.GONE);
                        break;
                    case COLLAPSED:
                        isCollapsed = true;
                        updateStatusBar();
                        weatherPager.setEnableScroller(false);
                        cityContainer.setVisibility(View.GONE);
                        newsTitleLayout.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        });

        // Turns a 0–100 progress into an alpha running from 1 down to 0. For example, progress 30
        // gives (100 - 30) / 100 = 0.7. When the event is not upward, the mask is made fully
        // opaque. The status bar is refreshed only while this tab is visible.
        EventBus.getInstance().subscribe(this, AlphaEvent.class, event -> {
            if (event == null) {
                return;
            }
            boolean isUp = event.isUp();

            float result = (100 - event.getProgress()) / 100f;//得到0-1的值
            if (isUp) {
                viewMask.setAlpha(result);
            } else {
                viewMask.setAlpha(1.0f);
            }

            //更新状态栏
            if (!isHidden()) {
                updateStatusBar();
            }
        });

        // The current city is read before anything else. The city list is pushed to the presenter
        // only when a city was added or deleted. The pager then jumps to the current city's index,
        // and ViewPager runs onPageSelected when that index differs from the shown one.
        EventBus.getInstance().subscribe(this, CityChangeEvent.class, cityChangeEvent -> {
            CityInfo currentCity = CityManager.getInstance().getCurrentCity();

            if (cityChangeEvent.isAdded() || cityChangeEvent.isDeleted()) {
                List<CityInfo> cities = CityManager.getInstance().getCities();
                ((WeatherTabPresenter) presenter).updateCities(cities);
            }

            if (currentCity != null) {
                int position = CityManager.getInstance().getCityIndex(currentCity.getCityId());
                weatherPager.setCurrentItem(position);
            }

        });

        // A successful result is ignored. A null event or a failure shows the no-city layout, but
        // only when no cities are saved.
        EventBus.getInstance().subscribe(this, LocationPermissionEvent.class, event -> {
            if (event != null && event.isSuccess()) {
                return;
            }
            if (CollectionUtils.isEmpty(CityManager.getInstance().getCities())) {
                showLocationPermissionTip();
            }
        });

        // Mode 1 hides the Lottie layout and draws the static image. Any other mode shows the
        // Lottie layout; the static image is then hidden only when a crossfade starts.
        EventBus.getInstance().subscribe(this, WeatherChangeEvent.class, event -> {
            if (event != null) {
                int mode = SettingsManager.getInstance().getBackgroundMode();
                if (mode == 1) {
                    lottieBgLayout.setVisibility(View.GONE);
                    imgWeatherBg.setVisibility(View.VISIBLE);
                    updateWeatherBg(mode, event.getWeatherType(), event.getNight());
                } else {
                    lottieBgLayout.setVisibility(View.VISIBLE);
                    updateWeatherLottie(mode, event.getWeatherType(), event.getNight());
                }
            }
        });

        // A composition loaded into view 1 fades view 1 in over view 2; the listener below does
        // the reverse. The loads are started by playWeatherLottie.
        lottieWeather1.addLottieOnCompositionLoadedListener(new LottieOnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(LottieComposition result) {
                crossfadeLottie(lottieWeather2, lottieWeather1);
            }
        });

        lottieWeather2.addLottieOnCompositionLoadedListener(new LottieOnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(LottieComposition result) {
                crossfadeLottie(lottieWeather1, lottieWeather2);
            }
        });

        selectCityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/weather_library/selectCity").navigation();
            }
        });

        retryLocationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a new location request tied to this fragment, with true as the flag.
                LocationHelper.getInstance().startLocation(WeatherTabFragment.this, true);
            }
        });

        noPermissionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the user to app settings or location settings, whichever the current state
                // needs.
                requestLocationPermission();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made here, before any view exists, so the permission checks in the view code can use it.
        permissionChecker = new RxPermissions(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the tab becomes visible: the status bar for this tab is set again and the
        // presenter reloads its data.
        if (!hidden) {
            updateStatusBar();
            if (presenter != null) {
                ((WeatherTabPresenter) presenter).refresh();
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both the refresh and the location tip update are skipped when no presenter exists.
        if (presenter != null) {
            ((WeatherTabPresenter) presenter).refresh();
            updateLocationTip();
        }
    }

    /**
     * A new page listener is added on every call, but the adapter and dot indicator are bound only
     * the first time. presenter.loadPages then supplies the page fragments through showPages.
     */
    public final void initPager() {
        weatherPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The selected index is passed to the presenter and stored as CityManager's
                // current index, then the location tip is checked again.
                if (presenter != null) {
                    ((WeatherTabPresenter) presenter).selectPage(position);
                }
                CityManager.getInstance().setCurrentIndex(position);
                updateLocationTip();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //设置适配器
        if (pagerAdapter == null) {
            // Uses the child fragment manager because the pages are fragments nested in this one.
            pagerAdapter = new WeatherTabAdapter(getChildFragmentManager());
            weatherPager.setAdapter(pagerAdapter);
            dotIndicator.setViewPager(weatherPager);
        }

        if (presenter != null) {
            ((WeatherTabPresenter) presenter).loadPages(this);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The pager is set up before the status bar update, once the view exists.
        initPager();
        updateStatusBar();
    }

    @Override
    public void bindCityItem(CityInfo cityInfo, int position) {
        // The city name is replaced only when it is not empty, so a blank name leaves the previous
        // title in place. The location icon is shown only for a located city.
        if (cityInfo != null) {
            if (cityInfo != null && !TextUtils.isEmpty(cityInfo.getDisplayName())) {
                cityText.setText(cityInfo.getDisplayName());
                newsCityText.setText(cityInfo.getDisplayName());
            }

            if (cityInfo.isLocated()) {
                locationIcon.setVisibility(View.VISIBLE);
            } else {
                locationIcon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showPages(List<WeatherPageFragment> fragments) {
        // Does nothing before the adapter exists or when the list is empty, and the no-city layout
        // then keeps its state. With 3 cities the offscreen limit becomes 3, which keeps every
        // page alive.
        if (pagerAdapter != null && !CollectionUtils.isEmpty(fragments)) {
            noCityLayout.setVisibility(View.GONE);
            weatherPager.setOffscreenPageLimit(fragments.size());
            pagerAdapter.setPages(fragments);
            // The dots are refreshed after setPages so that their count matches the new page
            // count.
            dotIndicator.updateDots();
        }
    }

    @Override
    public void showTitleAd() {
        if (adManager == null) {
            adManager = new AdLoader();
        }

        // The enabled check and the request both use an empty ad id string. When enabled, the
        // frame is shown and the ad is loaded into it with auto-show off; otherwise the frame is
        // hidden.
        boolean isShowTitleAd = AdConfigManager.getInstance().isAdEnabled("");

        if (isShowTitleAd) {
            titleAdFrame.setVisibility(View.VISIBLE);

            AdRequest.Builder request = new AdRequest.Builder();
            request.setAdId("");
            request.setContainer(titleAdFrame);
            request.setAutoShow(false);
            AdRequest adRequest = request.build();

            adManager.load(getActivity(), titleAdFrame, adRequest);
        } else {
            titleAdFrame.setVisibility(View.GONE);
        }
    }

    /**
     * 更新状态栏
     */
    public final void updateStatusBar() {
        // Without a view there is no placeholder status bar view to attach to.
        if (getView() == null) {
            return;
        }

        // Collapsed gives a white bar with dark text; expanded gives a transparent bar with light
        // text, drawn into this fragment's placeholder view.
        ImmersionBar.with(getActivity())
                .statusBarView(getView().findViewById(R.id.weather_status_bar_view))
                .statusBarDarkFont(isCollapsed)
                .statusBarAlpha(0.0f)
                .statusBarColor(isCollapsed ? R.color.white : R.color.transparent)
                .init();
    }

    /**
     * Checks the same way as the title tip: permission first, then the location service. When
     * permissionChecker is null, only the service is checked.
     */
    public final void requestLocationPermission() {
        if (permissionChecker != null && !permissionChecker.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            PermissionUtils.launchAppDetailsSettings();
        } else {
            if (!LocationUtils.isLocationEnabled(getActivity())) {
                LocationUtils.openLocationSettings(getActivity());
            }
        }
    }

    /**
     * 显示定位权限提示
     */
    public final void showLocationPermissionTip() {
        // Shows the no-city layout and labels the button after whatever is missing: permission
        // first, then the location service. The button is hidden when both are available.
        noCityLayout.setVisibility(View.VISIBLE);

        if (!permissionChecker.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            noPermissionButton.setText("开启定位权限");
            noPermissionButton.setVisibility(View.VISIBLE);
        } else {
            if (!LocationUtils.isLocationEnabled(getActivity())) {
                noPermissionButton.setText("开启定位服务");
                noPermissionButton.setVisibility(View.VISIBLE);
            } else {
                noPermissionButton.setVisibility(View.GONE);
            }
        }
    }

    public final void updateLocationTip() {
        // Same check order as showLocationPermissionTip, but the result is shown in the title tip
        // text instead.
        if (!permissionChecker.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            titleTipsText.setText("未开启定位权限");
            titleTipsText.setVisibility(View.VISIBLE);
        } else {
            if (!LocationUtils.isLocationEnabled(getActivity())) {
                titleTipsText.setText("未开启定位服务");
                titleTipsText.setVisibility(View.VISIBLE);
            } else {
                titleTipsText.setVisibility(View.GONE);
            }
        }
    }

    public final void updateWeatherBg(int mode, final int type, final int night) {
        // Redraws only when the type, night flag or mode differs from the last draw. For example,
        // two events with type 3, night 0 and mode 1 draw once; night is treated as true only when
        // it equals 1.
        if (lastType != type || lastCode != night || lastMode != mode) {
            lastType = type;
            lastCode = night;
            lastMode = mode;
            WeatherIconMapper.showBackground(imgWeatherBg, type, night == 1);
        }
    }

    public final void updateWeatherLottie(int mode, final int type, final int night) {
        // Shares the same cache as updateWeatherBg, so switching mode with unchanged weather still
        // redraws, because the mode differs.
        if (lastType != type || lastCode != night || lastMode != mode) {
            lastType = type;
            lastCode = night;
            lastMode = mode;
            playWeatherLottie(type, night);
        }
    }

    /**
     * 播放天气Lottie
     *
     * @param type    天气类型
     * @param isNight 是否是夜晚
     */
    public final void playWeatherLottie(int type, int isNight) {
        // Picks the view that is not visible. If view 1 is visible, view 2 is chosen; otherwise,
        // if view 2 is visible, view 1 is chosen; if neither is visible, view 2 is used. Loading
        // the animation fires that view's composition listener, which starts the crossfade.
        LottieAnimationView readyLottie = lottieWeather2;
        if (lottieWeather1.getVisibility() == View.VISIBLE) {
            readyLottie = lottieWeather2;
        } else if (lottieWeather2.getVisibility() == View.VISIBLE) {
            readyLottie = lottieWeather1;
        }
        WeatherIconMapper.playAnimation(readyLottie, type, isNight == 1);
    }

    /**
     * 加载完成之后要做的事_处理切换效果
     */
    public final void crossfadeLottie(LottieAnimationView hideLottie, final LottieAnimationView showLottie) {
        // Cancels any running fade so that two animators do not set alpha on the views at the same
        // time.
        if (alphaAnimator != null) {
            alphaAnimator.cancel();
        }

        // The incoming view is brought to the front and raised from 0.5 to full alpha, linearly,
        // over 500 ms. The outgoing view is hidden only when the value reaches exactly 1.
        showLottie.bringToFront();
        showLottie.setAlpha(0.5f);
        showLottie.setVisibility(View.VISIBLE);
        alphaAnimator = ValueAnimator.ofFloat(0.5f, 1.0f);
        alphaAnimator.setInterpolator(new LinearInterpolator());
        alphaAnimator.setDuration(500);
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float val = (Float) animation.getAnimatedValue();
                showLottie.setAlpha(val);
                if (val == 1) {
                    hideLottie.setVisibility(View.GONE);
                }
            }
        });
        alphaAnimator.start();
        // The static image is hidden because the Lottie view now covers the background.
        imgWeatherBg.setVisibility(View.GONE);
    }
}
