/*
 * Builds the weather page for one city. On first entry it shows a cached snapshot, then fetches
 * fresh data on an IO thread and turns the result into an ordered list of card and ad models for
 * the attached view. A successful fetch is written back to shared preferences under a per-city
 * key; for the current city it is also pushed to the widget store and refresher. Ad slots are
 * filled through one reusable loader per place id, and releaseAds releases them together.
 */
package com.lanberia.weather.module.weather.presenter;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lanberia.weather.module.weather.adapter.model.BaseWeatherModel;
import com.lanberia.weather.module.weather.bean.WeatherBean;
import com.tbruyelle.rxpermissions3.RxPermissions;

import app.adsdk.manager.AdHelper;
import app.adsdk.manager.config.AdConfigManager;
import app.adsdk.manager.request.AdRequest;
import app.base.ad.loader.AdLoader;
import app.base.core.display.DisplayUtils;
import app.base.core.log.Logger;
import app.base.core.mvp.presenter.BasePresenter;
import app.base.core.storage.SpUtils;
import app.base.core.util.EventBus;
import app.base.core.util.JsonUtils;
import app.base.core.util.LocationUtils;
import app.main.theme.manager.ThemeManager;
import app.main.user.manager.UserManager;
import app.main.weather.api.ApiManager;
import app.main.weather.module.city.manager.CityManager;
import app.main.weather.module.city.manager.model.CityInfo;
import app.main.weather.module.event.WeatherEvent;
import app.main.weather.module.page.view.WeatherPageView;
import app.main.weather.service.data.WidgetDataStore;
import app.main.weather.service.location.LocationService;
import app.main.weather.service.refresh.WidgetRefresher;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeatherPagePresenter extends BasePresenter<WeatherPageView> {

    /**
     * Stays true until the first loadWeatherWithCache call with a non-null city, and gates the
     * one-time cache display.
     */
    public boolean firstLoad =true;
    /**
     * Created lazily from the first fragment passed to loadWeather and reused on later calls.
     */
    public RxPermissions permissions;

    /**
     * One loader per ad place id; loadAd fills it and releaseAds walks it.
     */
    public Map<String, AdLoader> adLoaders = new HashMap<>();

    public WeatherPagePresenter() {}

    /**
     * Posts a WeatherEvent when realtime data exists, then builds models in a fixed order:
     * realtime, top ad, hourly plus ad, 15-day plus ad, forty-day, life index, video plus ad,
     * banner. A section whose data is null or empty is skipped. A null bean changes nothing, so
     * the view keeps what it last showed.
     */
    public final void showWeather(final WeatherBean weatherBean) {
        List<BaseWeatherModel> models = new ArrayList<>();
        if (weatherBean != null) {
            if(weatherBean.getWeatherRealTime()!=null){
                EventBus.getDefault().post(new WeatherEvent(weatherBean.getWeatherRealTime().getWeatherCode(),weatherBean.getWeatherRealTime().getIsNight()));
            }
            //实况天气
            models.add(new BaseWeatherModel(){

                @Override
                public int getItemType() {
                    // Theme mode 1 selects item type 3001 for the realtime card, and every other
                    // mode uses 1001.
                    if(ThemeManager.getInstance().getMode()==1){
                        return 3001;
                    }
                    return 1001;
                }

                @Override
                public WeatherBean getWeatherBean() {
                    return weatherBean;
                }
            });
            //顶部feed广告
            models.add(new BaseWeatherModel().setWeatherBean(weatherBean).setAdPlaceId("10016templateE889").setItemType(2003));
            //24小时
            if (weatherBean.getWeatherHours() != null && !weatherBean.getWeatherHours().isEmpty()) {
                models.add(new BaseWeatherModel().setWeatherBean(weatherBean).setItemType(1002));
                models.add(new BaseWeatherModel().setWeatherBean(weatherBean).setAdPlaceId("10016templateXP").setItemType(2000));
            }
            //15日
            if (weatherBean.getWeatherFifteens() != null && !weatherBean.getWeatherFifteens().isEmpty()) {
                models.add(new BaseWeatherModel().setWeatherBean(weatherBean).setItemType(1004));
                models.add(new BaseWeatherModel().setWeatherBean(weatherBean).setAdPlaceId("10016templateNF").setItemType(2001));
            }
            if(weatherBean.getWeatherForty() != null) {
                models.add(new BaseWeatherModel().setWeatherBean(weatherBean).setItemType(1010));
            }
            //生活指数
            if (weatherBean.getLifeIndex() != null && !weatherBean.getLifeIndex().isEmpty()) {
                models.add(new BaseWeatherModel().setWeatherBean(weatherBean).setItemType(1005));
            }
            if (weatherBean.getVideo() != null) {
                models.add(new BaseWeatherModel().setWeatherBean(weatherBean).setItemType(1006));
                models.add(new BaseWeatherModel().setWeatherBean(weatherBean).setAdPlaceId("").setItemType(2002));
            }
            //banner广告，vip会员不显示
            if (!UserManager.getInstance().isVip() && AdConfigManager.getInstance().isEnabled("")) {
                // The banner row is added only for non-VIP users and only when the ad config check
                // passes.
                models.add(new BaseWeatherModel().setItemType(1007).setWeatherBean(weatherBean));
            }


            // The list is built even when no view is attached, but it is delivered only when one
            // is.
            if (view != null) {
                view.setModels(models);
            }
        }
    }

    /**
     * Releases every stored loader, but the entries themselves stay in the map.
     */
    public void releaseAds() {
        if (adLoaders != null) {
            for (Map.Entry<String, AdLoader> l : adLoaders.entrySet()) {
                AdLoader adLoader = l.getValue();
                if (adLoader != null) {
                    adLoader.release();
                }
            }
        }
    }

    /**
     * A null city shows the empty state and sends no request. Otherwise it may start a location
     * refresh, then fetches weather for the city's params. It preloads ads right after
     * subscribing, without waiting for the response.
     */
    public void loadWeather(Fragment fragment, final CityInfo city) {
        if (city == null) {
            if (view != null) {
                view.showEmpty();
            }
            return;
        }

        if (permissions == null) {
            permissions = new RxPermissions(fragment);
        }

        // The location refresh runs only for the located city, with fine location granted and
        // location services on. It runs alongside the fetch below, which still uses the city's
        // current params.
        if (city.isLocated() && permissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION) && LocationUtils.isLocationEnabled(fragment.getActivity())) {//定位到当前
            LocationService.getInstance().requestLocation(fragment, false);
        }

        final Map<String, String> params = city.toParams();
        ApiManager.getInstance().getWeatherService().getWeather(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // If the view is gone when the response arrives, the response is dropped
                    // entirely, including the cache write.
                    if (view != null) {
                        if (result.data != null) {
                            // This is the key loadWeatherWithCache reads; for example, city id 7
                            // is stored under sp_key_weather_data7, so the next first load shows
                            // this response.
                            SpUtils.putString("sp_key_weather_data" + city.getId(), JsonUtils.toJson(result.data));
                            showWeather(result.data);

                            // Widget data is saved and refreshed only when the fetched city equals
                            // CityManager's current city.
                            CityInfo currentCityInfo = CityManager.getInstance().getCurrent();
                            // 是当前城市时，更新插件数据
                            if (currentCityInfo != null && currentCityInfo.equals(city)) {
                                WidgetDataStore.save(city, result.data);
                                WidgetRefresher.refresh(currentCityInfo, result.data);
                            }
                        } else {
                            if (view != null) {
                                view.showEmpty();
                            }
                        }
                    }
                }, err -> {
                    // Any error from the request is logged at debug level and shows the empty
                    // state.
                    Logger.debug("WeatherPage", "error:" + err.getMessage());
                    if (view != null) {
                        view.showEmpty();
                    }
                });

        AdHelper.getInstance().preload();

    }

    /**
     * Returns silently when the activity, place id or inner container is null; adContainer may be
     * null and is passed on as is. The request width is the content width minus 20.
     */
    public void loadAd(Activity activity, String adId, ViewGroup adContainer, ViewGroup adInnerContainer) {
        if (activity == null || adId == null || adInnerContainer == null) {
            return;
        }
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.setContainer(adInnerContainer);
        final int contentWidth = DisplayUtils.getContentWidth(activity, DisplayUtils.getStatusBarHeight(activity));
        builder.setWidth(contentWidth - 20);
        builder.setPlaceId(adId);
        final AdRequest adRequest = builder.build();

        AdLoader adLoader;
        // Reusing the loader means a repeated load for the same place goes through the same loader
        // that releaseAds will release.
        if (adLoaders.containsKey(adId)) {
            adLoader = adLoaders.get(adId);
        } else {
            adLoader = new AdLoader();
            adLoaders.put(adId, adLoader);
        }
        adLoader.load(activity, adContainer, adRequest);
    }

    public void loadWeatherWithCache(Fragment fragment, final CityInfo city){
        // 首次进入显示缓存, 如果有的话
        if (firstLoad) {
            // On a null first call, firstLoad stays true and no fetch runs; later null calls reach
            // loadWeather, which shows the empty state.
            if(city==null){
                if (view != null) {
                    view.showEmpty();
                }
                return;
            }
            String weatherJson = SpUtils.getString("sp_key_weather_data" + city.getId(), "");
            // An empty or missing cache goes straight to the network fetch; a bean parsed from the
            // cache goes through showWeather like fresh data.
            if (!TextUtils.isEmpty(weatherJson)) {
                WeatherBean weatherBean = JsonUtils.fromJson(weatherJson, WeatherBean.class);
                showWeather(weatherBean);
            }
            // Cleared whether or not a cache existed, so later calls skip straight to the network
            // fetch.
            firstLoad = false;
        }
        loadWeather(fragment, city);
    }
}
