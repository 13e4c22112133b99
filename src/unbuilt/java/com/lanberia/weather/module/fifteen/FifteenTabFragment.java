/*
 * Hosts the multi-day pager. In onActivityCreated it builds the pager, shows the current city from
 * CityManager, asks the presenter to load and styles the status bar. The presenter replies through
 * showWeatherData, which makes one FifteenPageFragment per day, builds the top tab navigator once,
 * binds it to the pager and then picks the starting page. That page is either a date stored in
 * DateSelectManager or the day with a fixed week label. Each page reports its scroll state back,
 * and COLLAPSED hides the tabs and stops horizontal paging, so only the page's own list moves.
 */
package com.lanberia.weather.module.fifteen;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.weather.R;
import com.lanberia.weather.module.fifteen.adapter.FifteenTabAdapter;
import com.lanberia.weather.module.fifteen.bean.FifteenWeatherBean;
import com.lanberia.weather.weight.EnableScrollViewPager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lanberia.library_base.base.mvp.BaseMvpFragment;

import lib.base.common.log.Logger;
import lib.base.common.res.ResourceUtils;
import lib.base.common.widget.nested.state.ExpandState;
import lib.utils.collection.list.ListUtils;
import lib.weather.core.module.city.data.CityManager;
import lib.weather.core.module.city.data.bean.CityInfo;
import lib.weather.core.module.fifteen.manager.DateSelectManager;
import lib.weather.core.module.fifteen.navigator.FifteenNavigatorAdapter;
import lib.weather.core.module.fifteen.presenter.FifteenTabPresenter;
import lib.weather.core.module.fifteen.view.FifteenTabView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 15天Tab
 *
 */
public class FifteenTabFragment extends BaseMvpFragment<FifteenTabPresenter>
        implements FifteenTabView {

    private MagicIndicator magicIndicator;

    private EnableScrollViewPager viewPager;

    private FifteenTabAdapter tabAdapter;

    private SmartRefreshLayout refreshLayout;

    /**
     * The last non-empty list from showWeatherData. selectToday uses its positions as page
     * indexes, so it has to stay in step with the fragments given to tabAdapter.
     */
    private List<FifteenWeatherBean.FifteenWeather> weatherList;

    /**
     * 标题
     */
    private TextView locationTitle;

    /**
     * 定位icon
     */
    private ImageView locationIcon;

    /**
     * Built only on the first non-empty data; later loads reuse it and only change the titles.
     */
    private CommonNavigator navigator;

    private FifteenNavigatorAdapter navigatorAdapter;

    public static FifteenTabFragment newInstance() {
        return new FifteenTabFragment();
    }
    private void initStatusBar() {
        // getView() is null before the view exists or after it is gone, and the status bar is then
        // left as it is.
        if (getView() == null) {
            return;
        }

        ImmersionBar.with(getActivity())
                .statusBarView(getView().findViewById(R.id.weather_status_bar_view))
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .statusBarAlpha(0)
                .init();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        refreshLayout.G(refreshLayout -> {
            if (presenter != null) {
                presenter.refresh();
            }
        });
    }

    @Override
    public void stopRefresh() {
        refreshLayout.u(false);
    }

    private void showLocation() {
        // Read again on every call, so after a city change, showing the tab again updates the icon
        // and title. A null city keeps what was shown before.
        CityInfo cityInfo = CityManager.getInstance().getCurrentCity();

        if (cityInfo == null) {
            return;
        }

        // 定位城市
        locationIcon.setVisibility(cityInfo.isLocation() ? View.VISIBLE : View.GONE);

        // 标题
        if (cityInfo.getCityName() != null) {
            locationTitle.setText(cityInfo.getCityName());
        }
    }

    private void initPager() {
        refreshLayout.C(false);
        tabAdapter = new FifteenTabAdapter(getChildFragmentManager());
        // Keeps up to fifteen pages on each side of the current one, so in a forecast of about
        // that length every day keeps its view and scroll position while swiping.
        viewPager.setOffscreenPageLimit(15);
        viewPager.setAdapter(tabAdapter);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        magicIndicator = view.findViewById(R.id.tab_layout_fifteen);
        viewPager = view.findViewById(R.id.view_pager_fifteen);
        refreshLayout = view.findViewById(R.id.refresh_layout_fifteen_tab);
        locationIcon = view.findViewById(R.id.img_location);
        locationTitle = view.findViewById(R.id.tv_location_title);
    }

    @Override
    public void showWeatherData(List<FifteenWeatherBean.FifteenWeather> list, List<FifteenNavigatorAdapter.NavigatorItem> titles) {
        refreshLayout.u(true);
        if (!ListUtils.isEmpty(list)) {
            // A null or empty list leaves the old pages and weatherList as they are; only the
            // reset at the end runs.
            weatherList = list;
            List<FifteenPageFragment> fragments = new ArrayList<>();
            for (FifteenWeatherBean.FifteenWeather bean : list) {
                FifteenPageFragment fragment = FifteenPageFragment.newInstance(bean);
                // 根据子页滚动状态，切换指示器显隐、左右滑动与下拉刷新
                fragment.setListener(state -> {
                    if (state == ExpandState.COLLAPSED) {
                        magicIndicator.setVisibility(View.GONE);
                        viewPager.setEnableScroller(false);
                        refreshLayout.D(false);
                    } else {
                        magicIndicator.setVisibility(View.VISIBLE);
                        viewPager.setEnableScroller(true);
                        refreshLayout.D(true);
                    }
                });
                fragments.add(fragment);
            }

            // Both null checks guard the one-time setup; later calls skip it and only replace the
            // titles below.
            if (navigator == null || navigatorAdapter == null) {
                // 顶部tab
                navigator = new CommonNavigator(getActivity());
                navigatorAdapter = new FifteenNavigatorAdapter(titles);
                navigatorAdapter.setNormalColor(ResourceUtils.getColor(R.color.font_white_1));
                navigatorAdapter.setSelectedColor(ResourceUtils.getColor(R.color.font_white_2));
                navigatorAdapter.setNormalSize((int) ResourceUtils.getDimension(R.dimen.Font05));
                navigatorAdapter.setSelectedSize((int) ResourceUtils.getDimension(R.dimen.Font06));
                navigatorAdapter.setOnItemClickListener(new FifteenNavigatorAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int index) {
                        // Jumps without animation, so tapping a far day does not slide past every
                        // page between.
                        viewPager.setCurrentItem(index, false);
                    }
                });
                navigator.setAdapter(navigatorAdapter);
                magicIndicator.setNavigator(navigator);
            }
            navigatorAdapter.setTitles(titles);
            // Ties the indicator to the pager's page changes, so swiping also moves the
            // highlighted tab.
            ViewPagerHelper.bind(magicIndicator, viewPager);
            // Pages are replaced before selectToday, so the index it picks refers to the new list.
            tabAdapter.setData(fragments);
            selectToday();
        }
        // Also runs for an empty list, so any lock left by a page's COLLAPSED state is always
        // lifted after a load.
        magicIndicator.setVisibility(View.VISIBLE);
        viewPager.setEnableScroller(true);
        refreshLayout.D(true);
    }

    @Override
    public FifteenTabPresenter createPresenter() {
        return new FifteenTabPresenter();
    }

    /**
     * A date stored in DateSelectManager is matched against each day's getDateMonth; without one,
     * the first day whose getDateWeek equals a fixed label is used. Null days and null weather
     * info are skipped, and with no match the pager stays on its current page. The stored date is
     * cleared in both branches, so it is used once: with a stored date matching index 3 the pager
     * goes to page 3, and a second call falls back to the label.
     */
    private void selectToday() {
        // 页面未加载
        if (ListUtils.isEmpty(weatherList)) {
            return;
        }
        String selectedDate = DateSelectManager.getInstance().getSelectedDate();
        if (!TextUtils.isEmpty(selectedDate)) {
            for (int i = 0; i < weatherList.size(); i++) {
                FifteenWeatherBean.FifteenWeather weather = weatherList.get(i);
                if (weather == null) {
                    continue;
                }
                FifteenWeatherBean.FifteenWeather.WeatherInfo tab = weather.getWeather();
                if (tab == null) {
                    continue;
                }
                // 对比月日
                if (TextUtils.equals(tab.getDateMonth(), selectedDate)) {
                    viewPager.setCurrentItem(i, false);
                    Logger.d("FifteenTab", "select date:" + i);
                    break;
                }
            }
            DateSelectManager.getInstance().clearSelectedDate();
            return;
        }
        // 未选中具体日期，默认为选中今天
        for (int i = 0; i < weatherList.size(); i++) {
            FifteenWeatherBean.FifteenWeather weather = weatherList.get(i);
            if (weather == null) {
                continue;
            }
            FifteenWeatherBean.FifteenWeather.WeatherInfo tab = weather.getWeather();
            if (tab == null) {
                continue;
            }
            // The fixed label is never null, so a day whose week label is null never matches, even
            // though TextUtils.equals treats two nulls as equal.
            if (TextUtils.equals("\u4eca\u5929", tab.getDateWeek())) {
                viewPager.setCurrentItem(i, false);
                Logger.d("FifteenTab", "select date:" + i);
                break;
            }
        }
        DateSelectManager.getInstance().clearSelectedDate();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initPager creates tabAdapter, which showWeatherData needs, so it has to run before
        // loadData is requested.
        initPager();
        showLocation();
        if (presenter != null) {
            presenter.loadData();
        }
        initStatusBar();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (presenter != null) {
                presenter.onVisible();
            }
            showLocation();
            initStatusBar();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_fifteen;
    }

    @Override
    public void reselectDate() {
        selectToday();
    }
}
