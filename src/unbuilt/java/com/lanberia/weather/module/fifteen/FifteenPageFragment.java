/*
 * Shows one day's weather as a scrolling list. The day comes in through the fragment arguments and
 * is read in onCreate. It is handed to the presenter on the first onResume, and the presenter's
 * models come back through showData. The list is set up in onActivityCreated, after initView has
 * found the recycler, so adapter is null before then. Scroll-state changes become COLLAPSED or
 * EXPANDED callbacks for the registered PageStateListener, and ad slots in the list ask the
 * presenter to load an ad into the containers the adapter gives.
 */
package com.lanberia.weather.module.fifteen;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.weather.R;
import com.lanberia.weather.module.fifteen.adapter.FifteenPageListAdapter;
import com.lanberia.weather.module.fifteen.bean.FifteenWeatherBean;
import com.lanberia.weather.module.weather.adapter.model.BaseWeatherModel;
import com.lanberia.library_base.base.mvp.BaseMvpFragment;
import com.lanberia.library_ui.recyclerview.nestrecyclerview.nestrecyclerview.ParentRecyclerView;

import lib.base.common.widget.nested.state.ExpandState;
import lib.weather.core.module.fifteen.presenter.FifteenPagePresenter;
import lib.weather.core.module.fifteen.view.FifteenPageView;

import java.util.List;

/**
 * 单页Fragment
 *
 */
public class FifteenPageFragment extends BaseMvpFragment<FifteenPagePresenter>
        implements FifteenPageView {

    private ParentRecyclerView recyclerView;

    private FifteenPageListAdapter adapter;

    private FifteenWeatherBean.FifteenWeather weather;

    private PageStateListener listener;

    /**
     * True until onResume has started loading for the current view, so coming back to this page
     * later does not ask for the same day again; onDestroyView resets it.
     */
    private boolean pendingLoad = true;

    /**
     * Stores the day under "args_data" so that a fragment the system recreates gets the same day;
     * onCreate reads it back from the same key.
     */
    public static FifteenPageFragment newInstance(FifteenWeatherBean.FifteenWeather weather) {
        FifteenPageFragment fragment = new FifteenPageFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("args_data", weather);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showData(List<BaseWeatherModel> list) {
        // Needs initContent to have run already, because adapter is created there;
        // onActivityCreated comes before onResume, which starts the load.
        adapter.setData(list);
    }

    private void initContent() {
        adapter = new FifteenPageListAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.initLayoutManager(getActivity());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(
                    @NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Uses the outer field, because the callback parameter of the same name is only a
                // plain RecyclerView without isStickyTop. Stuck at the top is reported as
                // COLLAPSED and anything else as EXPANDED. A state is sent on every scroll-state
                // change, idle included, so listeners can get the same state many times in a row.
                if (FifteenPageFragment.this.recyclerView.isStickyTop()) {
                    if (listener != null) {
                        listener.onStateChanged(ExpandState.COLLAPSED);
                    }
                } else {
                    if (listener != null) {
                        listener.onStateChanged(ExpandState.EXPANDED);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Called by the adapter for an ad item. A null model is ignored; otherwise its ad place id
        // and both containers go to the presenter, which fills them.
        adapter.setListener((model, container, parentContainer) -> {
            if (model == null) {
                return;
            }

            if (presenter != null) {
                presenter.loadAd(getActivity(), model.getAdPlaceId(), container, parentContainer);
            }
        });
    }

    @Override
    public FifteenPagePresenter createPresenter() {
        return new FifteenPagePresenter();
    }

    public void setListener(PageStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        recyclerView = view.findViewById(R.id.recycler_fifteen_page);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fifteen_page;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initContent();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null unless the fragment was built through newInstance, and a direct
        // constructor call would then fail here; a missing key leaves weather null.
        weather = (FifteenWeatherBean.FifteenWeather) getArguments().getSerializable("args_data");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A view rebuilt later gets a fresh adapter from onActivityCreated, so it must request
        // data again on its next onResume.
        pendingLoad = true;
        if (null != presenter) {
            presenter.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingLoad) {
            // weather is passed as read from the arguments, null included.
            presenter.loadData(weather);
            pendingLoad = false;
        }
    }

    /**
     * Receives the list's COLLAPSED or EXPANDED state; the tab fragment uses it to lock or unlock
     * paging between days.
     */
    public interface PageStateListener {
        void onStateChanged(ExpandState state);
    }
}
