/*
 * Shows the pray tab as a pull-to-refresh list. Tab data is fetched through PrayVipApi on an IO
 * thread and becomes an ordered list of rows: a notice row, a ranking-entry row and a category row
 * when present, then one row per module. That list goes to PrayTabAdapter. A fetch runs on resume
 * while visible, when the fragment is shown again, on pull-to-refresh, and after a tap on the
 * no-data layout. Each new fetch disposes the previous subscription, and onDestroyView disposes
 * the last one. After every response or error the refresh indicator is finished and the no-data
 * layout shows if the adapter holds no rows.
 */
package com.lanberia.library_weather.wnl.module.pray.tab;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.RetrofitFactory;
import d.w.e.f.response.ApiResponse2;
import app.network.api.PrayVipApi;
import ui.util.StringUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.library_base.base.mvp.BaseOldFragment;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.module.calendar.adapter.PrayModuleAdapter;
import com.lanberia.library_weather.wnl.module.pray.tab.adapter.PrayTabAdapter;
import com.lanberia.library_weather.wnl.module.pray.tab.dto.DTOPrayTab;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PrayTabFragment extends BaseOldFragment {

    public SmartRefreshLayout refreshLayout;

    public LinearLayout noDataLayout;

    public RecyclerView recyclerView;

    public PrayTabAdapter adapter;

    /**
     * The one outstanding tab request. Each fetchPrayTab call replaces it, and onDestroyView
     * disposes it so a late result does not reach released views.
     */
    private Disposable prayTabDisposable;


    /**
     * An empty Bundle is still attached, so getArguments returns non-null.
     */
    public static PrayTabFragment newInstance() {
        final Bundle args = new Bundle();
        final PrayTabFragment fragment = new PrayTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View view) {
        // Only views are looked up here; the adapter is created in onViewCreated, which is why the
        // later callbacks check adapter and refreshLayout for null.
        this.recyclerView = view.findViewById(R.id.recycler_gray);
        this.refreshLayout = view.findViewById(R.id.refresh_layout);

        this.noDataLayout = view.findViewById(R.id.linear_no_data);
        final TextView tvRetry = view.findViewById(R.id.tv_retry);

        // The tab only refreshes; loading more is switched off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                fetchPrayTab();
            }
        });

        // A tap hides the no-data layout and calls autoRefresh, which fires the refresh listener
        // above and so runs fetchPrayTab. updateEmptyView shows the layout again if the result is
        // still empty.
        noDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noDataLayout.setVisibility(View.GONE);
                refreshLayout.autoRefresh();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.wnl_fragment_pray_tab;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            fetchPrayTab();
            updateStatusBar();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment skips the fetch; onHiddenChanged fetches once it is shown.
        if (!isHidden()) {
            fetchPrayTab();
        }
    }

    @Override
    public void onDestroyView() {
        // Disposing before super.onDestroyView stops the subscriber from touching refreshLayout or
        // noDataLayout after the view is gone.
        if (prayTabDisposable != null) {
            prayTabDisposable.dispose();
            prayTabDisposable = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new PrayTabAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        updateStatusBar();
    }


    /**
     * 刷新状态栏
     */
    public final void updateStatusBar() {
        // getView is null before the view exists or after it is destroyed; the status bar is set
        // up only while it exists, painted transparent through the statusBarView placeholder.
        if (getView() != null) {
            final View statusView = getView().findViewById(R.id.wnl_status_bar_view);
            StringUtils.initStatusBar(ImmersionBar.with(getActivity()).statusBarView(statusView), R.color.transparent, false, 0);
        }
    }

    public final void fetchPrayTab() {
        // create the API service on first use
        if (PrayVipApi.PrayVipApiHolder.instance == null) {
            PrayVipApi.PrayVipApiHolder.instance = RetrofitFactory.create(PrayVipApi.class, "https://api.calendar.example");
        }
        final PrayVipApi api = PrayVipApi.PrayVipApiHolder.instance;
        // Dropping the earlier request means only the latest response binds. For example, an
        // onResume fetch still in flight when the user pulls to refresh is discarded.
        if (prayTabDisposable != null) {
            prayTabDisposable.dispose();
        }
        // The request runs on the IO scheduler and the result is delivered on the main thread,
        // because both callbacks touch views.
        prayTabDisposable = api.getPrayTab().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ApiResponse2<DTOPrayTab>>() {
            @Override
            public void accept(ApiResponse2<DTOPrayTab> apiResponse) {
                // A null response skips binding but still ends the refresh and updates the empty
                // view. A response whose data is null returns early in bindPrayTab, so the
                // previous rows stay.
                if (apiResponse != null) {
                    bindPrayTab(apiResponse.data);
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(true);
                }
                updateEmptyView();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // An error reports a failed refresh and leaves the current rows as they are, so
                // the no-data layout appears only if nothing was loaded before.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(false);
                }
                updateEmptyView();
            }
        });
    }

    /**
     * Rows are added in a fixed order: notice, ranking, category, modules. Each header row is
     * added only when its part of the tab is non-null, and the adapter list is replaced as a
     * whole.
     */
    public void bindPrayTab(DTOPrayTab tab) {
        if (tab == null) {
            return;
        }

        final List<PrayTabAdapter.PrayTabItem> items = new ArrayList<>();
        // position counts the rows added before the current module, so with one matching module it
        // equals that row's index. Example: notice and category present, ranking null, modules [A,
        // B] with B matching gives B index 3, and commonModulePosition = 3.
        int position = 0;
        int commonModulePosition = 0;
        boolean existCommonModule = false;

        // 笺牌
        final DTOPrayTab.DTONotice notice = tab.getNotice();
        if (notice != null) {
            final PrayTabAdapter.PrayTabItem noticeItem = new PrayTabAdapter.PrayTabItem();
            noticeItem.viewType = PrayTabAdapter.PrayTabItem.ViewType.NOTICE_VIEW_HOLDER_USER_LABEL;
            // Header rows carry the whole tab object rather than their own part.
            noticeItem.data = tab;
            items.add(noticeItem);
            position++;
        }

        // 排行入口
        final DTOPrayTab.DTORankingEnTrance rankingEnTrance = tab.getRankingEnTrance();
        if (rankingEnTrance != null) {
            final PrayTabAdapter.PrayTabItem noticeItem = new PrayTabAdapter.PrayTabItem();
            noticeItem.viewType = PrayTabAdapter.PrayTabItem.ViewType.NOTICE_VIEW_HOLDER_RANKING;
            noticeItem.data = tab;
            items.add(noticeItem);
            position++;
        }

        // 分类
        final DTOPrayTab.DTOCategory category = tab.getCategory();
        if (category != null) {
            final PrayTabAdapter.PrayTabItem noticeItem = new PrayTabAdapter.PrayTabItem();
            noticeItem.viewType = PrayTabAdapter.PrayTabItem.ViewType.NOTICE_VIEW_HOLDER_CATEGORY;
            noticeItem.data = tab;
            items.add(noticeItem);
            position++;
        }

        // 模块
        final List<DTOPrayTab.DTOModule> modules = tab.getModule();
        if (modules != null) {
            for (DTOPrayTab.DTOModule module : modules) {
                final PrayTabAdapter.PrayTabItem noticeItem = new PrayTabAdapter.PrayTabItem();
                noticeItem.viewType = PrayTabAdapter.PrayTabItem.ViewType.NOTICE_VIEW_HOLDER_MODULE;
                // Module rows carry only their module; data stays null.
                noticeItem.module = module;
                items.add(noticeItem);

                // moduleKey is a static field shared with PrayModuleAdapter, and the module whose
                // tag equals it becomes the scroll target.
                if (TextUtils.equals(module.getTag(), PrayModuleAdapter.moduleKey)) {
                    commonModulePosition = position;
                    existCommonModule = true;
                } else {
                    position++;
                }
            }
        }

        if (adapter != null) {
            adapter.setData(items);
            // Scrolls only when a match exists and its index is within the adapter's row count.
            // The key is then cleared, so later refreshes do not scroll again.
            if (existCommonModule && commonModulePosition < adapter.getItemCount()) {
                recyclerView.smoothScrollToPosition(commonModulePosition);
                PrayModuleAdapter.moduleKey = null;
            }
        }
    }

    /**
     * 更新无数据提示
     */
    public void updateEmptyView() {
        // Nothing happens before the adapter exists; after that, the no-data layout is visible
        // exactly when the adapter has no rows.
        if (adapter != null) {
            if (adapter.isEmpty()) {
                noDataLayout.setVisibility(View.VISIBLE);
            } else {
                noDataLayout.setVisibility(View.GONE);
            }
        }
    }

}
