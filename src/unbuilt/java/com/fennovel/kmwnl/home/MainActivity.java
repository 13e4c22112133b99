/*
 * Runs the home screen: a bottom tab bar that swaps fragments through MainPresenter, a side drawer
 * listing saved cities, and several ad placements. onCreate binds views first, then builds the
 * tabs, the city menu and the event subscriptions, loads the tab ad, and hands the launch intent
 * to the presenter. RxBus events switch tabs, open or close the drawer, and ask the presenter to
 * refresh data; the presenter sends results back through the MainView callbacks. The "tab" intent
 * extra selects a tab once and is then cleared. The back key either closes the drawer or asks
 * before exiting.
 */
package com.fennovel.kmwnl.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dongchu.purerl.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanberia.library.ad.config.dto.DTOAdConfig;
import com.lanberia.weather.module.home.adapter.MenuCityAdapter;
import com.fennovel.kmwnl.mid.appconfig.bean.AppConfigBean;
import com.dorromex.baselib.base.mvp.BaseMVPActivity;
import com.dorromex.baselib.recycler.BaseViewHolder;

import io.reactivex.rxjava3.functions.Consumer;

import app.ad.config.AdConfigManager;
import module.adshell.sdk.request.AdRequest;
import module.app.main.config.tab.AppConfigManager;
import module.app.main.dialog.exit.ExitDialog;
import module.app.main.event.TabSwitchEvent;
import module.app.main.home.MainPresenter;
import module.app.main.home.MainView;
import module.base.ad.helper.AdHelper;
import module.base.ad.helper.TabAdHelper;
import module.base.ad.helper.TemplateAdHelper;
import app.ad.config.AppContext;
import module.base.core.display.DisplayUtils;
import module.base.core.page.nav.PageNavigator;
import d.w.e.rx.RxBus;
import module.base.core.util.ToastUtils;
import module.common.data.DataRepository;
import module.common.init.app.startup.AppInitializer;
import app.user.UserManager;
import module.common.weather.home.city.manager.CityManager;
import module.common.weather.home.city.manager.model.CityInfo;
import module.common.weather.home.event.AdRefreshEvent;
import module.common.weather.home.event.CityChangedEvent;
import module.common.weather.home.event.DrawerToggleEvent;
import module.common.weather.home.menu.city.item.MenuCityItem;

import java.util.List;

/**
 * Description: 主界面
 */
@Route(path = "/wnlApp/homepage")
public class MainActivity extends BaseMVPActivity<MainPresenter> implements MainView {
    /**
     * Filled from the tab configuration in initBottomNavigation; its item ids are what the
     * presenter receives to choose a fragment.
     */
    public BottomNavigationView bottomNavigation;
    public View slidingMenu;
    public DrawerLayout drawerLayout;
    public RecyclerView menuCityList;
    public ImageView closeImage;
    public TextView editText;
    public FrameLayout messageAdContainer;
    public CardView messageAdCard;
    public MenuCityAdapter menuCityAdapter;
    /**
     * The three ad helpers are created lazily on first use and then reused for the activity's
     * life.
     */
    public AdHelper topAdHelper;
    public TabAdHelper tabAdHelper;
    public TemplateAdHelper templateAdHelper;
    /**
     * Set by ARouter injection from the "tab" extra and cleared by selectTab once it has been
     * applied.
     */
    @Autowired(name = "tab")
    public String tabName;

    public final void loadTopAd() {
        if (topAdHelper == null) {
            topAdHelper = new AdHelper();
        }

        AdRequest.AdRequestBuilder builder = new AdRequest.AdRequestBuilder();
        builder.setNeedCache(true);
        builder.setAdId("10016table7Q");
        // The requested width is 100 less than what DisplayUtils.getAdWidth returns for the full
        // screen width.
        builder.setWidth(DisplayUtils.getAdWidth(this, DisplayUtils.getScreenWidth(this)) - 100);

        AdRequest request = builder.build();
        topAdHelper.load(this, request);
    }

    public final void showTemplateAd() {
        if (templateAdHelper == null) {
            templateAdHelper = new TemplateAdHelper();
        }
        // The template ad is shown only when its placement is enabled in the ad config; otherwise
        // the container is left untouched.
        if (AdConfigManager.getInstance().isPlaceEnabled("10016template8TKH")) {
            AdRequest.AdRequestBuilder builder = new AdRequest.AdRequestBuilder();
            builder.setContainer(messageAdContainer);
            builder.setAdId("10016template8TKH");
            AdRequest request = builder.build();
            templateAdHelper.show(this, request, messageAdContainer, messageAdCard);
        }
    }

    public final void loadTabAd() {
        if (tabAdHelper == null) {
            tabAdHelper = new TabAdHelper();
            // Closing the tab ad leads to the same result as having no tab ad at all: the template
            // ad, then home page 0. The callback is attached only when the helper is first created
            // here.
            tabAdHelper.setCallback(new TabAdHelper.Callback() {
                @Override
                public void onClosed() {
                    showTemplateAd();
                    PageNavigator.openHome(MainActivity.this, 0);
                }
            });
        }
        // The QW placement is tried first and cached; YG is the fallback and is not cached. If
        // neither placement is enabled, the template ad and home page open at once instead of
        // waiting for a close.
        if (AdConfigManager.getInstance().isPlaceEnabled("10016tableQW")) {
            AdRequest.AdRequestBuilder builder = new AdRequest.AdRequestBuilder();
            builder.setNeedCache(true);
            builder.setAdId("10016tableQW");
            AdRequest request = builder.build();
            tabAdHelper.load(MainActivity.this, request);
        } else if (AdConfigManager.getInstance().isPlaceEnabled("10016tableYG")) {
            AdRequest.AdRequestBuilder builder = new AdRequest.AdRequestBuilder();
            builder.setAdId("10016tableYG");
            AdRequest request = builder.build();
            tabAdHelper.load(MainActivity.this, request);
        } else {
            showTemplateAd();
            PageNavigator.openHome(MainActivity.this, 0);
        }
    }
    /**
     * Uses the same placement order as loadTabAd, but with refresh-on-resume set. onCreate runs
     * loadTabAd before the first onResume, so the helper normally already carries the close
     * callback. The fallback branch here does not open the home page.
     */
    public final void resumeAds() {
        if (AdConfigManager.getInstance().isPlaceEnabled("10016tableQW")) {
            if (tabAdHelper == null) {
                tabAdHelper = new TabAdHelper();
            }
            AdRequest.AdRequestBuilder builder = new AdRequest.AdRequestBuilder();
            builder.setNeedCache(true);
            builder.setRefreshOnResume(true);
            builder.setAdId("10016tableQW");
            AdRequest request = builder.build();
            tabAdHelper.resume(MainActivity.this, request);
        } else if (AdConfigManager.getInstance().isPlaceEnabled("10016tableYG")) {
            if (tabAdHelper == null) {
                tabAdHelper = new TabAdHelper();
            }
            AdRequest.AdRequestBuilder builder = new AdRequest.AdRequestBuilder();
            builder.setAdId("10016tableYG");
            builder.setRefreshOnResume(true);
            AdRequest request = builder.build();
            tabAdHelper.resume(MainActivity.this, request);
        } else {
            showTemplateAd();
        }
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter();
    }

    public final void openDrawer() {
        if (!drawerLayout.isDrawerOpen(slidingMenu)) {
            drawerLayout.openDrawer(slidingMenu);
        }
    }

    @Override
    public void setDrawerLockEnabled(boolean enabled) {
        // Passing true locks the drawer closed so a swipe cannot open it; false restores normal
        // swiping.
        drawerLayout.setDrawerLockMode(enabled ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    public final void registerEvents() {
        // Every subscription is keyed by this activity, and onDestroy removes them all with a
        // single unsubscribe call.
        RxBus.getDefault().subscribe(this, TabSwitchEvent.class, new Consumer<TabSwitchEvent>() {
            @Override
            public void accept(TabSwitchEvent tabSwitchEvent) throws Throwable {
                if (tabSwitchEvent != null) {
                    selectTab(tabSwitchEvent.tab);
                }
            }
        });

        RxBus.getDefault().subscribe(this, DrawerToggleEvent.class, event -> {
            if (event == null) {
                return;
            }
            if (event.open) {
                openDrawer();
            } else {
                closeDrawer();
            }
        });

        RxBus.getDefault().subscribe(this, AdRefreshEvent.class, event -> {
            // Only tab or top ad refresh events reach the presenter; other kinds are ignored here.
            if (event != null && (event.isTabAd() || event.isTopAd())) {
                if (presenter != null) {
                    ((MainPresenter) presenter).refreshData();
                }
            }
        });

        RxBus.getDefault().subscribe(this, CityChangedEvent.class, event -> {
            if (presenter != null) {
                ((MainPresenter) presenter).refreshData();
            }
        });

        closeImage.setOnClickListener(view -> {
            closeDrawer();
        });

        editText.setOnClickListener(view -> {
            if (menuCityAdapter != null) {
                menuCityAdapter.toggleEditMode();
                editText.setText(menuCityAdapter.isEditMode() ? "完成" : "编辑");
            }
        });

        // The city list is reloaded each time the drawer opens. Edit mode is always left when the
        // drawer closes, so it never stays on when the drawer is reopened.
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                if (presenter != null) {
                    ((MainPresenter) presenter).loadCities();
                }
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                if (menuCityAdapter != null) {
                    menuCityAdapter.exitEditMode();
                    editText.setText(menuCityAdapter.isEditMode() ? "完成" : "编辑");
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    @Override
    public void onAdTabsConfigReady(String currentTab) {
        // The top ad loads only when its placement exists and its tab list names the current tab;
        // a null list or a missing tab loads nothing.
        DTOAdConfig.DTOAdPlace place = AdConfigManager.getInstance().getPlace("10016table7Q");
        if (place != null) {
            List<String> places = place.getTabsConfig();
            if (places != null && places.contains(currentTab)) {
                loadTopAd();
            }
        }
    }

    @Override
    public void notifyMenuChanged() {
        if (menuCityAdapter != null) {
            menuCityAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateMenuCities(List<MenuCityItem> cityItems) {
        if (menuCityAdapter != null) {
            menuCityAdapter.replaceItems(cityItems);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before any view work so that tabName already holds the launch extra.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_main);

        bindViews();

        initBottomNavigation();

        initMenuCity();

        registerEvents();

        // The tab ad is requested before the presenter handles the intent; its close callback, or
        // the no-ad fallback, opens home page 0.
        loadTabAd();

        if (presenter != null) {
            ((MainPresenter) presenter).handleIntent(getIntent());
        }
        selectTab(tabName);

        UserManager.getInstance().refreshUser();

        DataRepository.getInstance().init();

        AppInitializer.init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unsubscribe(this);
        // Resets shared static state on AdHelper, so the next instance of this screen does not
        // start with this one's load time.
        AdHelper.lastLoadTime = 0L;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed. It closes an open drawer first; otherwise it shows the
        // exit dialog, and only a confirm finishes the activity. A failure while showing the
        // dialog is printed and leaves the screen open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                if (drawerLayout != null && drawerLayout.isDrawerOpen(slidingMenu)) {
                    closeDrawer();
                } else {
                    try {
                        ExitDialog dialog = new ExitDialog(this);
                        dialog.setOnConfirmListener(new ExitDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                finish();
                            }
                        });
                        dialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent must be stored before inject, because injection reads
        // getIntent().getExtras(). Without a "tab" extra, tabName keeps its value, which selectTab
        // has already cleared to null, so an old tab is not applied again.
        setIntent(intent);
        ARouter.getInstance().inject(this);

        if (presenter != null) {
            ((MainPresenter) presenter).handleIntent(intent);
        }
        selectTab(tabName);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeAds();
    }

    public final void closeDrawer() {
        if (drawerLayout.isDrawerOpen(slidingMenu)) {
            drawerLayout.closeDrawer(slidingMenu);
        }
    }

    public final void initBottomNavigation() {
        List<AppConfigBean.Tab> tabList = AppConfigManager.getInstance().getTabs();
        // A valid config has 3 to 5 tabs, and the bottom navigation view accepts at most five
        // items. A null, shorter or longer list falls back to the fixed five tabs.
        if (tabList == null || tabList.size() < 3
                || tabList.size() > 5) {
            // 没有获取到配置或配置不正确，使用默认配置
            bottomNavigation.setItemIconTintList(null);
            // Every item uses order 0, so the items appear in the order they are added.
            bottomNavigation.getMenu().add(0, R.id.tab_id_calendar, 0, "日历");
            bottomNavigation.getMenu().findItem(R.id.tab_id_calendar).setIcon(R.drawable.selector_tab_calendar);
            bottomNavigation.getMenu().add(0, R.id.tab_id_almanac, 0, "黄历");
            bottomNavigation.getMenu().findItem(R.id.tab_id_almanac).setIcon(R.drawable.selector_tab_almanac);
            bottomNavigation.getMenu().add(0, R.id.tab_id_pray, 0, "祈福");
            bottomNavigation.getMenu().findItem(R.id.tab_id_pray).setIcon(R.drawable.selector_tab_pray);
            bottomNavigation.getMenu().add(0, R.id.tab_id_weather, 0, "天气");
            bottomNavigation.getMenu().findItem(R.id.tab_id_weather).setIcon(R.drawable.selector_tab_weather);
            bottomNavigation.getMenu().add(0, R.id.tab_id_mine, 0, "我的");
            bottomNavigation.getMenu().findItem(R.id.tab_id_mine).setIcon(R.drawable.selector_tab_mine);
        } else {
            bottomNavigation.setItemIconTintList(null);
            for (AppConfigBean.Tab tab : tabList) {
                // Null entries, empty types and types with no matching case are skipped, so fewer
                // tabs than configured can appear.
                if (tab == null || TextUtils.isEmpty(tab.getType())) {
                    continue;
                }
                switch (tab.getType()) {
                    case "calendar":
                        bottomNavigation.getMenu().add(0, R.id.tab_id_calendar, 0, "日历");
                        bottomNavigation.getMenu().findItem(R.id.tab_id_calendar).setIcon(R.drawable.selector_tab_calendar);
                        break;
                    case "almanac":
                        bottomNavigation.getMenu().add(0, R.id.tab_id_almanac, 0, "黄历");
                        bottomNavigation.getMenu().findItem(R.id.tab_id_almanac).setIcon(R.drawable.selector_tab_almanac);
                        break;
                    case "pray":
                        bottomNavigation.getMenu().add(0, R.id.tab_id_pray, 0, "祈福");
                        bottomNavigation.getMenu().findItem(R.id.tab_id_pray).setIcon(R.drawable.selector_tab_pray);
                        break;
                    case "weather":
                        bottomNavigation.getMenu().add(0, R.id.tab_id_weather, 0, "天气");
                        bottomNavigation.getMenu().findItem(R.id.tab_id_weather).setIcon(R.drawable.selector_tab_weather);
                        break;
                    case "fortune":
                        bottomNavigation.getMenu().add(0, R.id.tab_id_constellation, 0, "运势");
                        bottomNavigation.getMenu().findItem(R.id.tab_id_constellation).setIcon(R.drawable.selector_tab_fortune);
                        break;
                    case "my":
                        bottomNavigation.getMenu().add(0, R.id.tab_id_mine, 0, "我的");
                        bottomNavigation.getMenu().findItem(R.id.tab_id_mine).setIcon(R.drawable.selector_tab_mine);
                        break;
                    case "video":
                        // The video tab appears only when its content placement is enabled, even
                        // if the config lists it.
                        if (AdConfigManager.getInstance().isPlaceEnabled("10016contentvideo6362")) {
                            bottomNavigation.getMenu().add(0, R.id.tab_id_video, 0, "视频");
                            bottomNavigation.getMenu().findItem(R.id.tab_id_video).setIcon(R.drawable.selector_tab_video);
                        }
                        break;
                }
            }
        }

        // The listener is set before the initial selection below, so selecting the calendar also
        // makes the presenter load its fragment. Returning true marks the tapped item as selected.
        bottomNavigation.setOnNavigationItemSelectedListener(item -> {
            if (presenter != null) {
                ((MainPresenter) presenter).switchFragment(getSupportFragmentManager(), item.getItemId());
            }
            return true;
        });

        if (bottomNavigation.getMenu().hasVisibleItems()) {
            bottomNavigation.setSelectedItemId(R.id.tab_id_calendar);
        }
    }

    public final void initMenuCity() {
        menuCityAdapter = new MenuCityAdapter();

        menuCityAdapter.setViewClickListener((view, item, position) -> {
            // Deleting is refused while one city or none remains, so the list always keeps at
            // least one city.
            if (view.getId() == R.id.img_weather_del) {
                List<CityInfo> cities = CityManager.getInstance().getCities();
                if (cities == null || cities.size() <= 1) {
                    ToastUtils.showLong("至少要保留一个城市");
                    return;
                }
                if (item != null) {
                    CityManager.getInstance().deleteCity(item.getCity());
                }
            }
        });

        menuCityAdapter.setClickListener((item, position) -> {
            if (item == null || item.getCity() == null) {
                return;
            }
            CityManager.getInstance().selectCity(item.getCity().getCityId());
            // After a city is chosen, an ad refresh event is posted. The AdRefreshEvent subscriber
            // in registerEvents then makes the presenter reload when the event marks a tab or top
            // ad.
            RxBus.getDefault().post(new AdRefreshEvent(1));
            closeDrawer();
        });

        menuCityAdapter.setLongClickListener(new BaseViewHolder.ItemLongClickListener<MenuCityItem>() {
            @Override
            public void onLongClick2(MenuCityItem item, int position) {
                // Only items of type 1 react to a long press; the label is updated to match the
                // new edit state.
                if (item.getType() == 1) {
                    // 切换编辑模式
                    menuCityAdapter.toggleEditMode();
                    editText.setText(
                            menuCityAdapter.isEditMode() ? "完成" : "编辑"
                    );
                }
            }
        });

        menuCityList.setLayoutManager(new LinearLayoutManager(this));
        menuCityList.setAdapter(menuCityAdapter);

        if (slidingMenu != null) {
            ViewGroup.LayoutParams layoutParams = slidingMenu.getLayoutParams();
            // If the menu view has no layout params yet, it gets drawer params that fill the
            // parent and dock at the start edge.
            if (layoutParams == null) {
                DrawerLayout.LayoutParams drawerLayoutParams = new DrawerLayout.LayoutParams(
                        DrawerLayout.LayoutParams.MATCH_PARENT, DrawerLayout.LayoutParams.MATCH_PARENT);
                drawerLayoutParams.gravity = GravityCompat.START;
                layoutParams = drawerLayoutParams;
            }

            // The drawer is stretched to the full screen width.
            layoutParams.width = (int) DisplayUtils.getScreenWidth(AppContext.getContext());

            slidingMenu.setLayoutParams(layoutParams);
        }

        // The first city data load is requested right after the adapter is attached, so the
        // results have somewhere to go.
        if (presenter != null) {
            ((MainPresenter) presenter).refreshData();
        }
    }

    public final void bindViews() {
        bottomNavigation = findViewById(R.id.bottom_navigation_main);
        slidingMenu = findViewById(R.id.rel_sliding_menu);
        drawerLayout = findViewById(R.id.drawer_layout_home);
        menuCityList = findViewById(R.id.recycler_menu_city);
        closeImage = findViewById(R.id.img_close);
        editText = findViewById(R.id.tv_edit);
        messageAdContainer = findViewById(R.id.frame_message_ad);
        messageAdCard = findViewById(R.id.card_message_ad);
    }

    @Override
    public int getFragmentContainerId() {
        return R.id.frame_main;
    }

    /**
     * Maps a tab key to its menu item id; a null or unknown key selects nothing. Selecting an item
     * triggers the navigation listener, which switches the fragment.
     */
    public final void selectTab(String tab) {
        if (bottomNavigation == null || tab == null) {
            return;
        }
        switch (tab) {
            case "tab_calendar":
                bottomNavigation.setSelectedItemId(R.id.tab_id_calendar);
                break;
            case "tab_almanac":
                bottomNavigation.setSelectedItemId(R.id.tab_id_almanac);
                break;
            case "tab_weather":
                bottomNavigation.setSelectedItemId(R.id.tab_id_weather);
                break;
            case "tab_constellation":
                bottomNavigation.setSelectedItemId(R.id.tab_id_constellation);
                break;
            case "tab_mine":
                bottomNavigation.setSelectedItemId(R.id.tab_id_mine);
                break;
            case "tab_video":
                bottomNavigation.setSelectedItemId(R.id.tab_id_video);
                break;
            case "tab_pray":
                bottomNavigation.setSelectedItemId(R.id.tab_id_pray);
                break;
            default:
                break;
        }
        // Clearing the field makes an injected tab apply only once.
        tabName = null;
    }
}
