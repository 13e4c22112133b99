/*
 * Shows one city's weather as a scrollable list of weather models inside a pull-to-refresh layout.
 * The city comes in through fragment arguments. The presenter loads it with cache on every resume
 * and without cache on pull-to-refresh, and showWeatherList puts the resulting models into the
 * adapter. While scrolling, the fragment posts over MessageBus whether the first row is visible
 * and how much of it shows, and whether the nested list is collapsed or expanded. The adapter gets
 * two callbacks: one hands the child FragmentManager to news rows, and one turns ad slots into
 * presenter.loadAd calls.
 */
package com.lanberia.weather.module.weather;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.weather.R;
import com.lanberia.weather.module.weather.adapter.WeatherPageListAdapter;
import com.lanberia.weather.module.weather.adapter.model.BaseWeatherModel;
import com.lanberia.weather.module.weather.adapter.viewholder.BaseWeatherViewHolder;
import com.lanberia.weather.module.weather.adapter.viewholder.NewsViewHolder;
import com.lanberia.weather.module.weather.presenter.WeatherPagePresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lanberia.library_base.base.mvp.BaseMvpFragment;
import com.dorromex.baselib.widget.nestrecyclerview.ChildRecyclerView;
import com.lanberia.library_ui.recyclerview.nestrecyclerview.nestrecyclerview.ParentRecyclerView;

import app.base.common.bus.MessageBus;
import app.base.common.log.LogHelper;
import app.base.common.widget.expand.ExpandListener;
import app.weather.core.feature.city.manage.model.CityInfo;
import app.weather.core.feature.event.ExpandEvent;
import app.weather.core.feature.event.ScrollEvent;
import app.weather.core.feature.weather.view.WeatherPageView;

import java.util.List;

public class WeatherPageFragment extends BaseMvpFragment<WeatherPagePresenter> implements WeatherPageView {
    public SmartRefreshLayout refreshLayout;
    public ParentRecyclerView recyclerView;
    public WeatherPageListAdapter adapter;
    public CityInfo area;
    public LinearLayoutManager layoutManager;
    public boolean needsAdRefresh;

    /**
     * The city travels through fragment arguments, which Android restores when it recreates the
     * fragment. onCreate reads it back under the same "arg_area" key.
     */
    public static WeatherPageFragment newInstance(CityInfo area) {
        WeatherPageFragment fragment = new WeatherPageFragment();
        Bundle args = new Bundle();
        args.putSerializable("arg_area", area);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, area stays null, and null is what the presenter loads receive.
        if (getArguments() != null) {
            area = (CityInfo) getArguments().getSerializable("arg_area");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogHelper.log("WeatherPage", "onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_weather_page;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        recyclerView = view.findViewById(R.id.recycler_weather);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        FrameLayout rightFloatAdLayout = view.findViewById(R.id.frame_right_float_ad);
        // Only the last adapter position is checked. A news row elsewhere, a last row that is not
        // laid out, or an empty list (position -1) all give null.
        recyclerView.setChildRecyclerProvider(new ParentRecyclerView.ChildRecyclerProvider() {
            @Override
            public ChildRecyclerView getChildRecycler() {
                // adapter is assigned only in setupViews, so a call before that throws, and the
                // catch turns it into null.
                try {
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(adapter.getItemCount() - 1);
                    if (viewHolder instanceof NewsViewHolder) {
                        NewsViewHolder holder = (NewsViewHolder) viewHolder;
                        ChildRecyclerView child = holder.getCurrentChildRecycler();
                        return child;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    public final void setupViews() {
        refreshLayout.C(false);
        adapter = new WeatherPageListAdapter();
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.bindActivity(getActivity());
        // 监听下拉刷新
        refreshLayout.G(refreshLayout -> {
            // Pull-to-refresh uses loadWeather, while onResume uses loadWeatherWithCache.
            if (presenter != null) {
                presenter.loadWeather(this, area);
            }
        });
        recyclerView.setChangeListener(new ExpandListener() {
            @Override
            public void onExpandStateChanged(ExpandListener.ExpandState state) {
                // Collapsed passes false and expanded passes true to refreshLayout.D; any other
                // state leaves it unchanged.
                if (state == ExpandListener.ExpandState.COLLAPSED) {
                    refreshLayout.D(false);
                } else if (state == ExpandListener.ExpandState.EXPANDED) {
                    refreshLayout.D(true);
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Posted on every scroll-state change, not only when the collapsed state flips, so
                // subscribers can receive the same state several times in a row.
                if (WeatherPageFragment.this.recyclerView.isCollapsed()) {
                    MessageBus.getInstance().post(new ExpandEvent(ExpandListener.ExpandState.COLLAPSED));
                } else {
                    MessageBus.getInstance().post(new ExpandEvent(ExpandListener.ExpandState.EXPANDED));
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) WeatherPageFragment.this.recyclerView.getLayoutManager();
                if (manager != null) {
                    int firstPos = manager.findFirstVisibleItemPosition();
                    // Once the first row has scrolled away, (false, 0) is posted. A firstPos of -1
                    // (empty list) goes to the else branch, where row 0 has no view, so nothing is
                    // posted.
                    if (firstPos > 0) {
                        MessageBus.getInstance().post(new ScrollEvent(false, 0));
                    } else {
                        View firstView = manager.findViewByPosition(0);
                        if (firstView != null) {
                            int percent = calcVisiblePercent(firstView);
                            MessageBus.getInstance().post(new ScrollEvent(true, percent));
                        }
                    }
                }
            }
        });
        adapter.setNewsListener(new NewsViewHolder.FragmentManagerProvider() {
            @Override
            public FragmentManager getFragmentManager() {
                // The child manager ties whatever fragments the news rows add to this fragment's
                // lifecycle.
                return WeatherPageFragment.this.getChildFragmentManager();
            }
        });
        // 广告展示器
        adapter.setAdListener(new BaseWeatherViewHolder.AdRenderer() {
            @Override
            public void render(BaseWeatherModel model, ViewGroup container1, ViewGroup container2) {
                // With a null model or no presenter, both ad containers are left as they are.
                if (model != null && presenter != null) {
                    presenter.loadAd(getActivity(), model.getAdPlaceId(), container1, container2);
                }
            }
        });
    }

    @Override
    public WeatherPagePresenter createPresenter() {
        return new WeatherPagePresenter();
    }

    /**
     * Returns how much of the view's height is on screen, from 0 to 100, using integer division. A
     * null view returns 0.
     */
    public final int calcVisiblePercent(View view) {
        if (view == null) {
            return 0;
        }
        int visiblePercent = 100;
        Rect rect = new Rect();
        view.getLocalVisibleRect(rect);
        int height = view.getHeight();
        // The local visible rect spans the full 0..height, so the whole view is shown.
        if (rect.top == 0 && rect.bottom == height) {
            visiblePercent = 100;
        } else {
            // Top clipped: a height of 400 with rect.top 100 gives (400-100)*100/400 = 75.
            if (rect.top > 0) {
                visiblePercent = (height - rect.top) * 100 / height;
            } else if (rect.bottom > 0 && rect.bottom < height) {
                visiblePercent = rect.bottom * 100 / height;
            }
        }
        return visiblePercent;
    }

    @Override
    public void showWeatherList(List<BaseWeatherModel> baseWeatherModels) {
        // refreshLayout.u receives true when a list arrives here and false from finishRefresh.
        refreshLayout.u(true);
        adapter.setData(baseWeatherModels);
    }

    @Override
    public void finishRefresh() {
        refreshLayout.u(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            // Reloads on every resume through the cached path, then reposts the first-row
            // visibility with the same rule as onScrolled, so listeners get it without waiting for
            // a scroll.
            presenter.loadWeatherWithCache(this, area);
        }
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (manager != null) {
            int firstPos = manager.findFirstVisibleItemPosition();
            if (firstPos > 0) {
                MessageBus.getInstance().post(new ScrollEvent(false, 0));
            } else {
                View firstView = manager.findViewByPosition(0);
                if (firstView != null) {
                    int percent = calcVisiblePercent(firstView);
                    MessageBus.getInstance().post(new ScrollEvent(true, percent));
                }
            }
        }
        refreshAdState();
    }

    public final void refreshAdState() {
        if (!needsAdRefresh) {
            return;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            // The presenter is detached before super.onDestroyView runs, while the views still
            // exist.
            presenter.detach();
        }
        super.onDestroyView();
    }

    /**
     * Null-guarded because recyclerView is set only in initView.
     */
    public void resetRecycler() {
        if (recyclerView != null) {
            recyclerView.resetScroll();
        }
    }

    /**
     * Returns null until initView has run.
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
