/*
 * Lets the user pick a city to add to their list. On create it binds the views, sets up the search
 * list, status bar and listeners, then shows a loading dialog and asks the presenter for the city
 * list. The presenter answers through showCityList, which builds a two-tab pager of hot cities and
 * level-by-level selection, or through showErrorView, whose refresh button repeats the load.
 * Typing in the search box swaps the tab area for the result area and asks the presenter to
 * search; it answers through showSearchResult. Tapping a result adds it through the CityManager
 * singleton and navigates back, unless the city is already there.
 */
package com.lanberia.weather.module.city;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.weather.R;
import com.lanberia.weather.module.city.adapter.SearchCityAdapter;
import com.lanberia.weather.module.city.adapter.SelectCityTabAdapter;
import com.lanberia.weather.module.city.bean.AreaInfo;
import com.dorromex.baselib.base.mvp.BaseMVPActivity;
import com.dorromex.baselib.recycler.BaseViewHolder;

import shared.app.core.navigation.BackNavigator;
import shared.app.weather.module.city.manager.CityManager;
import shared.app.weather.module.city.presenter.CityPresenter;
import shared.app.weather.module.city.view.SelectCityView;
import shared.app.weather.widget.dialog.LoadingDialog;
import shared.base.lib.AppContext;
import shared.base.lib.display.DisplayUtils;
import shared.base.lib.util.ResourceUtils;
import shared.base.lib.util.ToastUtils;
import shared.common.util.collection.ListUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * Registered under this router path, so other modules can open the screen by path instead of by
 * class.
 */
@Route(path = "/weather_library/selectCity")
public class SelectCityActivity extends BaseMVPActivity<CityPresenter> implements SelectCityView {

    public MagicIndicator magicIndicator;
    public ViewPager viewPager;
    public TextView tvCancel;
    /**
     * Created lazily by showLoadingDialog and reused for every later load; it stays null until the
     * first load.
     */
    public LoadingDialog loadingDialog;
    /**
     * Replaced by a new instance on every successful load, so a refresh rebuilds both pages.
     */
    public SelectCityTabAdapter tabAdapter;
    /**
     * Shown and hidden as a pair with linearError: the city tabs on success, the error panel with
     * the refresh button on failure.
     */
    public LinearLayout linearSelectCity;
    public LinearLayout linearError;
    /**
     * Visible while the search text is empty; relSearchContainer takes its place while the text is
     * non-empty.
     */
    public RelativeLayout relCityContainer;
    public RecyclerView recyclerCitySearchResult;
    public SearchCityAdapter searchAdapter;
    public EditText etSearchCity;
    public Button btRefresh;
    public ImageView imgDel;
    public RelativeLayout relSearchContainer;
    public TextView tvNoResult;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // initViews must run first, because the status bar, listeners and presenter callbacks all
        // use the fields it fills; loadCityData runs last so its callbacks find every view already
        // bound.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        initViews();
        initStatusBar();
        initListeners();
        loadCityData();
    }

    /**
     * Does nothing if the dialog was never created or is already hidden, so both result callbacks
     * can call it without checks.
     */
    public final void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 初始化搜索列表
     */
    public final void initSearchList() {
        // Called from initViews, after recyclerCitySearchResult has been found.
        recyclerCitySearchResult.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new SearchCityAdapter();
        searchAdapter.setClickListener(new BaseViewHolder.ItemClickListener<AreaInfo>() {
            @Override
            public void onItemClick(AreaInfo areaInfo, int position) {
                // A city that CityManager already holds only shows a toast saying it is already in
                // the list, and the screen stays open. A new city is added first and the router
                // then navigates back, so the previous screen sees the added city.
                if (CityManager.getInstance().contains(areaInfo)) {
                    ToastUtils.show("该城市已在列表中～");
                } else {
                    CityManager.getInstance().addCity(areaInfo);
                    BackNavigator.getInstance().getRouter().navigateBack();
                }
            }
        });
        recyclerCitySearchResult.setAdapter(searchAdapter);
    }

    @Override
    public CityPresenter createPresenter() {
        return new CityPresenter();
    }

    public final void initStatusBar() {
        // Pads the status bar view and uses dark status-bar icons on a white bar, so they stay
        // readable.
        ImmersionBar
                .with(this)
                .statusBarView(findViewById(R.id.weather_status_bar_view))
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init();
    }

    public final void initViews() {
        magicIndicator = findViewById(R.id.tab_layout_select_city);
        viewPager = findViewById(R.id.view_pager_select_city);
        tvCancel = findViewById(R.id.tv_cancel);
        relCityContainer = findViewById(R.id.rel_city_container);
        linearSelectCity = findViewById(R.id.linear_select_city);
        linearError = findViewById(R.id.linear_error);
        recyclerCitySearchResult = findViewById(R.id.recycler_city_search_result);
        etSearchCity = findViewById(R.id.et_search_city);
        btRefresh = findViewById(R.id.bt_refresh);
        imgDel = findViewById(R.id.img_del);
        relSearchContainer = findViewById(R.id.rel_search_container);
        tvNoResult = findViewById(R.id.tv_no_result);

        initSearchList();
    }

    public final void initListeners() {
        // Cancel just closes the screen without adding anything.
        tvCancel.setOnClickListener(view -> {
            finish();
        });

        btRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadCityData();
            }
        });

        imgDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text goes through afterTextChanged with an empty string, which
                // hides the search area and brings the city tabs back.
                etSearchCity.setText("");
            }
        });

        etSearchCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reads the field itself and trims it, so whitespace-only input counts as empty;
                // for example "  " becomes "" and shows the tabs again.
                String searchText = etSearchCity.getText().toString().trim();
                if (!TextUtils.isEmpty(searchText)) {
                    relSearchContainer.setVisibility(View.VISIBLE);
                    relCityContainer.setVisibility(View.GONE);
                    imgDel.setVisibility(View.VISIBLE);
                    if (presenter != null) {
                        // Fires on every non-empty change, so each keystroke starts a new search;
                        // results arrive later in showSearchResult.
                        presenter.searchCity(searchText);
                    }
                } else {
                    imgDel.setVisibility(View.GONE);
                    relSearchContainer.setVisibility(View.GONE);
                    relCityContainer.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public final void loadCityData() {
        // The dialog goes up before the request; only showCityList or showErrorView take it down
        // again. The refresh button reaches this same path.
        showLoadingDialog();
        if (presenter != null) {
            presenter.loadCityList();
        }
    }

    public final void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        // Checking isShowing stops a second show when refresh is tapped while a load is still
        // running.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void showCityList(List<AreaInfo> topCities, List<AreaInfo> otherCities) {
        dismissLoadingDialog();
        linearSelectCity.setVisibility(View.VISIBLE);
        linearError.setVisibility(View.GONE);

        // A fresh fragment list and adapter are built on each call, so a reload replaces the old
        // pages rather than appending to them.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(HotCityFragment.newInstance(topCities));
        fragmentList.add(LevelCityFragment.newInstance(otherCities));
        tabAdapter = new SelectCityTabAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(tabAdapter);

        // Must match fragmentList in count and order: index 0 is the hot-city page and index 1 is
        // the level page. The navigator's getCount uses this list's size.
        final List<String> titles = new ArrayList<>();
        titles.add("热门城市");
        titles.add("逐级选择");

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setColors(Color.parseColor("#1B93FF"));
                // 设置滑块模式为固定宽度
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // 设置滑块圆角
                linePagerIndicator.setRoundRadius(DisplayUtils.dpToPx(AppContext.getContext(), 2.0F));
                // 设置滑块宽度
                linePagerIndicator.setLineWidth(DisplayUtils.dpToPx(AppContext.getContext(), 20.0F));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each tab inflates its own title layout; tapping it moves the pager to that tab's
                // index.
                final CommonPagerTitleView commonTitle = new CommonPagerTitleView(context);
                commonTitle.setContentView(R.layout.tab_city_page);
                final TextView tvTitle = commonTitle.findViewById(R.id.tv_title);
                tvTitle.setText(titles.get(index));

                commonTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (viewPager != null) {
                            viewPager.setCurrentItem(index);
                        }
                    }
                });

                // The selected tab turns blue with the Font05 size, and the others turn dark grey
                // with Font06. onLeave and onEnter are empty, so the style switches at once
                // instead of blending during a swipe.
                commonTitle.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onDeselected(int i, int i1) {
                        tvTitle.setTextColor(Color.parseColor("#333333"));
                        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension(R.dimen.Font06));
                    }

                    @Override
                    public void onLeave(int i, int i1, float v, boolean b) {

                    }

                    @Override
                    public void onSelected(int i, int i1) {
                        tvTitle.setTextColor(Color.parseColor("#1B93FF"));
                        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension(R.dimen.Font05));
                    }

                    @Override
                    public void onEnter(int i, int i1, float v, boolean b) {

                    }
                });

                return commonTitle;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // Binding after setNavigator makes the indicator follow page scrolls and page selection in
        // the pager.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public void showErrorView() {
        // Hides the tabs and shows the error panel, whose refresh button calls loadCityData again.
        dismissLoadingDialog();
        linearSelectCity.setVisibility(View.GONE);
        linearError.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSearchResult(String searchText, List<AreaInfo> searchResultList) {
        // A null or empty list shows the no-result text instead of the list. The adapter is still
        // given the list, so rows from an earlier search are dropped.
        if (ListUtils.isEmpty(searchResultList)){
            tvNoResult.setVisibility(View.VISIBLE);
            recyclerCitySearchResult.setVisibility(View.GONE);
        } else {
            tvNoResult.setVisibility(View.GONE);
            recyclerCitySearchResult.setVisibility(View.VISIBLE);
        }
        if (searchAdapter != null) {
            searchAdapter.replaceItems(searchResultList);
        }
    }
}
