/*
 * Shows the user's prayer order history as a paged list with pull-to-refresh and load-more. Every
 * page comes from loadHistory, which sends the cursor kept in nextData, then replaces or appends
 * the adapter's items and stores the cursor the server returns for the next call. Both the success
 * path and the error path end in finishLoading. That method calls back into the refresh layout and
 * shows the empty image when the adapter holds no items.
 */
package com.lanberia.library_weather.wnl.module.pray.other;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.crypto.aes.AesCodec;
import app.network.RetrofitFactory;
import d.w.e.f.response.ApiResponse2;
import app.network.api.PrayVipApi;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.library_base.base.BaseActivity;
import com.lanberia.library_ui.app.TitleBar;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.module.pray.other.adapter.PrayOrderHistoryAdapter;
import com.lanberia.library_weather.wnl.module.pray.other.dto.DTOOrderHistory;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.json.JSONObject;

/**
 * 订单列表
 */
@Route(path = "/pray/orderHistory")
public class PrayOrderHistoryActivity extends BaseActivity {

    public TitleBar titleBar;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public PrayOrderHistoryAdapter adapter;
    public ImageView emptyImage;

    // 记录下一页数据key
    public String nextData;

    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pray_activity_pay_order);

        ImmersionBar.with(this)
                .statusBarView(findViewById(R.id.wnl_status_bar_view))
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false, 0f)
                .init();

        titleBar = findViewById(R.id.title_bar_pray_order);
        refreshLayout = findViewById(R.id.refresh_layout_pray_order);
        recyclerView = findViewById(R.id.recycler_pray_order);
        emptyImage = findViewById(R.id.img_no_order);

        adapter = new PrayOrderHistoryAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // The first page is requested as a refresh, so the cursor starts from null.
        loadHistory(true);

        // Pull-to-refresh restarts from the first page and replaces the list.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                loadHistory(true);
            }
        });
        // Load-more continues from the stored cursor and appends to the list; with no cursor (none
        // yet, or an empty one after the last page) nothing is fetched.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                if (TextUtils.isEmpty(nextData)) {
                    layout.finishLoadMore();
                    return;
                }
                loadHistory(false);
            }
        });

        titleBar.setLeftButtonClickListener(new TitleBar.LeftButtonListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

    }

    /**
     * The refresh flag picks both the starting cursor and whether results replace or extend the
     * adapter. The success callback captures it, so each response is applied with the flag of the
     * call that made it.
     */
    public final void loadHistory(boolean refresh) {
        if (refresh) {
            // Clearing the cursor here is what makes a refresh start over; without it a
            // pull-to-refresh would fetch the page after the last one loaded.
            nextData = null;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // With org.json, putting a null value removes the key, so a first-page request sends
            // "{}" with no next_data at all.
            jsonObject.put("next_data", nextData);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // AesCodec.getRequestBody turns the JSON text into the request body instead of the text
        // being sent as-is.
        String requestBody = AesCodec.getRequestBody(jsonObject.toString());
        // The API instance is created once on first use and kept in PrayVipApi.Holder, which the
        // ranking screens here read and fill the same way.
        if (PrayVipApi.Holder.instance == null) {
            PrayVipApi.Holder.instance = RetrofitFactory.create(PrayVipApi.class, "https://api.calendar.example");
        }
        PrayVipApi prayVipApi = PrayVipApi.Holder.instance;
        disposables.add(prayVipApi
                .postPrayOrderHistory(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse2<DTOOrderHistory>>() {
                    @Override
                    public void accept(ApiResponse2<DTOOrderHistory> response) throws Throwable {
                        if (response != null) {
                            DTOOrderHistory orderHistory = response.data;
                            if (orderHistory != null) {
                                // The new cursor is stored before the items are bound, so the next
                                // load-more asks for the page after this one.
                                nextData = orderHistory.getNextData();
                                if (adapter != null) {
                                    if (refresh) {
                                        adapter.replaceItems(orderHistory.getList());
                                    } else {
                                        adapter.addItems(orderHistory.getList());
                                    }
                                }
                            }
                        }
                        // Reached even when the response or its data is null, so the loading state
                        // ends in that case too.
                        finishLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        finishLoading();
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    /**
     * Shared end step for both callbacks; after every load, including a failed one, the empty
     * image follows the adapter's contents.
     */
    private void finishLoading() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore(true);
        }
        if (adapter != null) {
            if (adapter.isEmpty()) {
                emptyImage.setVisibility(View.VISIBLE);
            } else {
                emptyImage.setVisibility(View.GONE);
            }
        }
    }
}
