/*
 * Shows the air quality ranking of cities, using the current city's query. The best and worst
 * cities appear in a header, and the full list sits below with a toggle that flips its order.
 * onCreate inflates the layout, finds the views, attaches the listeners and creates the adapter
 * before the request starts, because the listeners and the response handler use those fields. The
 * response fills the header and replaces the adapter's items; when a rank was passed in, the list
 * scrolls to that entry. Opening the page posts a page_city_rank analytics event.
 */
package com.lanberia.weather.module.aqi;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.weather.R;
import com.lanberia.weather.module.aqi.adapter.AqiCityRankAdapter;
import com.lanberia.weather.module.aqi.bean.CityRankBean;
import com.lanberia.library_base.base.BaseActivity;
import com.lanberia.library_ui.app.TitleBar;

import shared.base.core.mvp.model.ApiResponse;
import shared.base.core.stat.AnalyticsEvent;
import shared.base.core.stat.EventPoster;
import shared.weather.lib.api.ApiManager;
import shared.weather.lib.feature.city.manager.CityManager;
import shared.weather.lib.feature.city.manager.model.CityInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * aqi城市排行页
 */
@Route(path = "/weather_library/cityRank")
public class AqiCityRankActivity extends BaseActivity {
    /**
     * A 1-based rank read from the "rank" extra; 0, the default, means the list is not scrolled.
     */
    @Autowired(name = "rank")
    public int rankPosition;

    public TitleBar titleBar;
    public TextView bestCityName;
    public TextView bestCityAqi;
    public TextView badCityName;
    public TextView badCityAqi;
    public RecyclerView recyclerView;
    public LinearLayout sortLayout;
    public ImageView sortIcon;

    /**
     * aqi列表adapter
     */
    public AqiCityRankAdapter adapter;

    /**
     * 升降序
     */
    public boolean sortAscending;

    private Disposable cityRankDisposable;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_aqi_city_rank);
        initStatusBar();
        initViews();
        initListeners();
        initRecyclerView();
        loadCityRank();

        AnalyticsEvent event = new AnalyticsEvent();
        event.setEventName("page_city_rank");
        EventPoster.post(event);
    }

    @Override
    protected void onDestroy() {
        if (cityRankDisposable != null) {
            cityRankDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * 初始化状态栏
     */
    public final void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarView(findViewById(R.id.weather_status_bar_view))
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init();
    }


    public final void initViews() {
        titleBar = findViewById(R.id.title_bar_city_rank);
        bestCityName = findViewById(R.id.tv_best_city_name);
        bestCityAqi = findViewById(R.id.tv_best_city_aqi);
        badCityName = findViewById(R.id.tv_bad_city_name);
        badCityAqi = findViewById(R.id.tv_bad_city_aqi);
        recyclerView = findViewById(R.id.recycler_city_rank);
        sortLayout = findViewById(R.id.linear_city_rank_sort);
        sortIcon = findViewById(R.id.img_city_rank_sort);

    }

    /**
     * 拉取城市排行
     */
    public final void loadCityRank() {
        // With no current city nothing is requested, and the header and list keep their layout
        // defaults.
        CityInfo cityInfo = CityManager.getInstance().getCurrentCity();
        if (cityInfo == null) {
            return;
        }

        // The city's own query map becomes the request parameters for the rank call.
        Map<String, String> query = cityInfo.getQueryMap();

        cityRankDisposable = ApiManager.getInstance().getService().getCityRank(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<CityRankBean>>() {
                    @Override
                    public void accept(ApiResponse<CityRankBean> response) throws Throwable {
                        // A null response or body leaves the page unchanged; otherwise the header
                        // is filled before the list is replaced.
                        if (response != null && response.data != null) {
                            showBestAndWorst(response.data);
                            showRankList(response.data.getAllList());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {

                    }
                });
    }


    public final void initListeners() {
        // 点击后退
        titleBar.setLeftButtonClickListener(new TitleBar.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }
        });

        // 排序
        sortLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reverses whatever items the adapter holds at that moment, then flips the flag
                // and the icon, so the flag and icon stay paired on every tap.
                if (adapter != null) {
                    adapter.reverseItems();
                }
                // The flag starts false, so the first tap shows the up icon. Because the list is
                // reversed in place rather than sorted, the icon reflects the number of taps, not
                // a check against the data.
                sortAscending = !sortAscending;
                if (sortAscending) {
                    sortIcon.setImageResource(R.mipmap.ic_city_rank_up);
                } else {
                    sortIcon.setImageResource(R.mipmap.ic_city_rank_down);
                }
            }
        });
    }

    public final void initRecyclerView() {
        // The layout manager and adapter are set before loadCityRank runs, so showRankList always
        // finds an adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AqiCityRankAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * 展示aqi排行列表，并滚动到传入的排名
     */
    public final void showRankList(List<CityRankBean.CityRankItem> list) {
        if (adapter != null) {
            adapter.replaceItems(list);

            // The rank is 1-based. With 10 items, rank 3 scrolls to index 2, while rank 11 fails
            // 10 < 10 and leaves the list where it was. A null list also skips scrolling.
            if (rankPosition != 0 && list != null && rankPosition - 1 < list.size()) {
                recyclerView.scrollToPosition(rankPosition - 1);
            }
        }
    }

    /**
     * 展示最好和最差aqi城市
     */
    public final void showBestAndWorst(final CityRankBean cityRankBean) {
        if (cityRankBean != null) {
            CityRankBean.CityRankItem bestItem = cityRankBean.getBest();
            if (bestItem != null) {
                // An empty city name keeps the layout's name text, but the AQI line is always
                // rewritten.
                if (!TextUtils.isEmpty(bestItem.getCity())) {
                    bestCityName.setText(bestItem.getCity());
                }
                // The label and value are joined by a space: a text of "Good" with an aqi of 42
                // gives "Good 42", and a null text would print as "null".
                bestCityAqi.setText(bestItem.getAqiText() + " " + bestItem.getAqi());
            }
            CityRankBean.CityRankItem badItem = cityRankBean.getBad();
            if (badItem != null) {
                if (!TextUtils.isEmpty(badItem.getCity())) {
                    badCityName.setText(badItem.getCity());
                }
                badCityAqi.setText(badItem.getAqiText() + " " + badItem.getAqi());
            }
        }
    }

}
