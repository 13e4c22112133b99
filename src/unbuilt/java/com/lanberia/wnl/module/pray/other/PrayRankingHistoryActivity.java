/*
 * Lists the user's past ranking entries page by page from an encoded API request. Unlike the order
 * history screen, loadHistory takes the cursor as an argument: the reload callback passes null and
 * the append callback passes the stored nextData. showHistory stores the cursor from each response
 * and either replaces or extends the adapter's list. stopRefreshing follows every reply and every
 * failure.
 */
package com.lanberia.wnl.module.pray.other;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.wnl.R;
import com.lanberia.wnl.module.pray.other.adapter.PrayRankingHistoryAdapter;
import com.lanberia.wnl.module.pray.other.dto.DTORankingHistory;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lanberia.library_base.base.BaseActivity;
import com.lanberia.library_ui.app.TitleBar;

import app.base.common.net.response.ApiResponse;
import app.base.common.util.ParamEncoder;
import app.feature.service.api.ApiManager;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;

import org.json.JSONObject;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 功德排行历史Activity
 */
@Route(path = "/pray/rankingHistory")
public class PrayRankingHistoryActivity extends BaseActivity {
    public TitleBar titleBar;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public PrayRankingHistoryAdapter adapter;
    // 下一页参数
    public String nextData;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pray_activity_ranking_history);
        initStatusBar();
        initViews();
        bindListeners();
        // The adapter is created before the first request is sent, although showHistory still
        // null-checks it.
        initRecyclerView();

        // A null cursor with reload=true asks for the first page and replaces the list.
        loadHistory(null, true);
    }

    public final void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarView(findViewById(R.id.wnl_status_bar_view))
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .statusBarAlpha(0f)
                .init();
    }

    public final void initViews() {
        titleBar = findViewById(R.id.title_bar_pray_ranking_history);
        recyclerView = findViewById(R.id.recycler_ranking_history);
        refreshLayout = findViewById(R.id.refresh_layout_ranking_history);
    }

    public final void bindListeners() {
        titleBar.setLeftButtonClickListener(new TitleBar.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadHistory(null, true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Reads nextData at the moment of the pull, so it holds whatever cursor the most
                // recent response stored; a null or empty one (after the last page) loads nothing.
                if (TextUtils.isEmpty(nextData)) {
                    stopRefreshing();
                    return;
                }
                loadHistory(nextData, false);
            }
        });
    }

    public final void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PrayRankingHistoryAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * nextKey goes into the request and reload chooses replace or append. The method never reads
     * nextData itself, so the caller decides which page is requested.
     */
    public final void loadHistory(final String nextKey, final boolean reload) {
        JSONObject jsonObject = new JSONObject();
        try {
            // A null nextKey makes JSONObject.put remove the key, so the first-page body is {}
            // before ParamEncoder encodes it.
            jsonObject.put("next_data", nextKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String enJsonStr = ParamEncoder.encode(jsonObject.toString());
        ApiManager.getInstance().getApiService().getRankingHistory(enJsonStr).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<DTORankingHistory>>() {
                    @Override
                    public void accept(ApiResponse<DTORankingHistory> response) throws Throwable {
                        if (response != null) {
                            showHistory(response.data, reload);
                        }
                        // Runs after showHistory, and also when the response is null.
                        stopRefreshing();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        stopRefreshing();
                    }
                });
    }

    public final void showHistory(DTORankingHistory dtoRankingHistory, boolean reload) {
        if (dtoRankingHistory == null) {
            return;
        }
        // The cursor is stored even when it is null or empty, in which case the next append pull
        // sends no request.
        nextData = dtoRankingHistory.getNextData();
        if (adapter != null) {
            if (reload) {
                adapter.setData(dtoRankingHistory.getList());
            } else {
                adapter.addData(dtoRankingHistory.getList());
            }
        }
    }

    /**
     * Checks refreshLayout for null, then calls r() and then m() on it, the same pair the order
     * history screen uses.
     */
    public final void stopRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.r();
            refreshLayout.m();
        }
    }
}
