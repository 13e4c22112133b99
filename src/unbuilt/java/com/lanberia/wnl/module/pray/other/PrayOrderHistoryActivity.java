/*
 * Shows the user's pray order history as a paged list filled from an encoded API request. onCreate
 * wires the views, starts a first full load, and hooks two refresh-layout callbacks: one reloads
 * from scratch and the other appends the next page. loadOrders shares nextData with those
 * callbacks. Each response supplies a cursor, and the next append call sends it back. Both the
 * success path and the failure path end in stopRefreshing.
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
import com.lanberia.wnl.module.pray.other.adapter.PrayOrderHistoryAdapter;
import com.lanberia.wnl.module.pray.other.dto.DTOOrderHistory;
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
 * 支付订单历史Activity
 */
@Route(path = "/pray/orderHistory")
public class PrayOrderHistoryActivity extends BaseActivity {
    public TitleBar titleBar;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public PrayOrderHistoryAdapter adapter;
    // 下一页参数
    public String nextData;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pray_activity_pay_order);
        initStatusBar();

        // 初始化控件
        titleBar = findViewById(R.id.title_bar_pray_order);
        refreshLayout = findViewById(R.id.refresh_layout_pray_order);
        recyclerView = findViewById(R.id.recycler_pray_order);

        adapter = new PrayOrderHistoryAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // The first load runs before the listeners below are attached, and it passes reload=true
        // so the adapter's contents are replaced rather than appended.
        loadOrders(true);

        // The callback given to G restarts from the first page, while the one given to F below
        // continues from the stored nextData.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadOrders(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // No cursor (none yet, or a null or empty one after the last page): nothing more
                // to load.
                if (TextUtils.isEmpty(nextData)) {
                    stopRefreshing();
                    return;
                }
                loadOrders(false);
            }
        });
        titleBar.setLeftButtonClickListener(new TitleBar.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }
        });
    }

    public final void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarView(findViewById(R.id.wnl_status_bar_view))
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .statusBarAlpha(0f)
                .init();
    }

    /**
     * reload=true clears the cursor and replaces the list, and reload=false sends the last
     * response's cursor and appends. Overlapping calls all read and write nextData, so whichever
     * response arrives last decides the kept cursor.
     */
    public final void loadOrders(final boolean reload) {
        if (reload) {
            nextData = null;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // With nextData null, JSONObject.put removes the key, so a reload sends {} while a
            // follow-up with cursor X sends {"next_data":"X"}.
            jsonObject.put("next_data", nextData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The JSON text goes through ParamEncoder before it becomes the single argument to
        // getOrderHistory.
        String enJsonStr = ParamEncoder.encode(jsonObject.toString());
        ApiManager.getInstance().getApiService().getOrderHistory(enJsonStr).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<DTOOrderHistory>>() {
                    @Override
                    public void accept(ApiResponse<DTOOrderHistory> response) throws Throwable {
                        if (response != null) {
                            DTOOrderHistory dtoOrderHistory = response.data;
                            if (dtoOrderHistory != null) {
                                // The cursor is updated together with the list, so the next append
                                // request continues after the page that just arrived. A null
                                // response or null data leaves both the cursor and the list
                                // unchanged.
                                nextData = dtoOrderHistory.getNextData();
                                if (adapter != null) {
                                    if (reload) {
                                        adapter.setData(dtoOrderHistory.getList());
                                    } else {
                                        adapter.addData(dtoOrderHistory.getList());
                                    }
                                }
                            }
                        }
                        // This is reached even when the response or its data is null, so
                        // stopRefreshing runs after every reply, empty or not.
                        stopRefreshing();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        // A failure keeps the old cursor and list and only calls stopRefreshing,
                        // so a later append asks for the same page again.
                        stopRefreshing();
                    }
                });
    }

    /**
     * The method checks refreshLayout for null because it is called from request callbacks, then
     * calls r() and then m() on it.
     */
    public final void stopRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.r();
            refreshLayout.m();
        }
    }
}
