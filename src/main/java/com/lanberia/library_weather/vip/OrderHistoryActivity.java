/*
 * Shows the user's purchase records in a paged list. onCreate binds the views, installs the
 * adapter and the back and refresh listeners, then calls loadOrders once; the static requestOrders
 * helper lets code holding only the activity start the same load. Each request sends the nextPage
 * cursor, and each successful response both fills the adapter and replaces nextPage. The cursor
 * therefore only advances when a response arrives on the main thread.
 */
package com.lanberia.library_weather.vip;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.library_base.base.BaseActivity;
import com.lanberia.library_ui.app.TitleBar;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.vip.adapter.OrderHistoryAdapter;
import com.lanberia.library_weather.vip.bean.OrderHistoryBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.blankj.utilcode.util.ObjectUtils;
import app.network.RetrofitFactory;
import app.network.api.PrayVipApi;
import d.w.e.f.response.ApiResponse2;
import vip.callback.OrderHistoryBackListener;
import vip.callback.OrderHistoryRefreshListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

@Route(path = "/vip/orderHistory")
public class OrderHistoryActivity extends BaseActivity {

    public RecyclerView recyclerView;

    public TitleBar titleBar;

    public OrderHistoryAdapter adapter;

    public SmartRefreshLayout refreshLayout;

    public LinearLayout emptyView;

    /**
     * 下一页
     */
    public String nextPage;

    /**
     * Static entry point for starting another page load; it does nothing beyond calling loadOrders
     * on the given activity.
     */
    public static void requestOrders(OrderHistoryActivity activity) {
        activity.loadOrders();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history);
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.transparent)
            .init();

        recyclerView = findViewById(R.id.recycler_order);
        titleBar = findViewById(R.id.title_bar_order_history);
        refreshLayout = findViewById(R.id.refresh_layout_order_history);
        emptyView = findViewById(R.id.linear_empty);
        refreshLayout.setEnableRefresh(false);

        titleBar.setLeftButtonClickListener(new OrderHistoryBackListener(this));
        refreshLayout.setOnLoadMoreListener(new OrderHistoryRefreshListener(this));

        adapter = new OrderHistoryAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        loadOrders();
    }

    /**
     * Fetches one page of purchase records for the current nextPage cursor and applies it to the
     * list; failed requests leave both the list and the cursor untouched.
     */
    public final void loadOrders() {
        // Turning null into an empty string lets the first request send an empty cursor, and the
        // handler below then treats that response as a fresh load.
        if (nextPage == null) {
            nextPage = "";
        }

        // Creates the shared PrayVipApi client lazily; every screen in this package checks the
        // same holder, so whichever runs first builds it.
        if (PrayVipApi.Holder.instance == null) {
            PrayVipApi.Holder.instance = RetrofitFactory.create(PrayVipApi.class, "https://api.service.example");
        }
        PrayVipApi api = PrayVipApi.Holder.instance;
        // The request runs on the io scheduler and results come back on the main thread, where it
        // is allowed to touch views and nextPage.
        api.getPurchaseRecord(nextPage)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<ApiResponse2<OrderHistoryBean>>() {
                @Override
                public void accept(ApiResponse2<OrderHistoryBean> xkApiResponse) throws Throwable {
                    // Responses without data are dropped, and nextPage is left unchanged, so the
                    // next call asks for the same page again.
                    if (xkApiResponse != null && xkApiResponse.data != null) {
                        if (adapter != null) {
                            //刷新、加载完成
                            refreshLayout.finishLoadMore(true);

                            // An empty cursor replaces the adapter contents; any other cursor
                            // appends. For example, a first load with nextPage "" sets 10 items,
                            // and the next call with the returned cursor adds 10 more for 20.
                            if (TextUtils.isEmpty(nextPage)) {
                                adapter.setData(xkApiResponse.data.getOrderList());
                            } else {
                                adapter.addData(xkApiResponse.data.getOrderList());
                            }
                        }

                        // The empty view appears only when this page had no orders and the adapter
                        // is still empty; an empty later page keeps the rows already loaded
                        // visible.
                        if (ObjectUtils.isEmpty(xkApiResponse.data.getOrderList())
                            && adapter.getItemCount() == 0) {
                            recyclerView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            recyclerView.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                        }

                        // The cursor is advanced only after the list update, so the isEmpty check
                        // above still sees the cursor this page was requested with.
                        nextPage = xkApiResponse.data.getNext();
                        // An empty next marks the last page: the footer says there is no more, so a
                        // pull-up does not ask for the first page again.
                        if (TextUtils.isEmpty(nextPage)) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Throwable {
                    // A failed request only ends the load-more indicator; list and cursor stay.
                    refreshLayout.finishLoadMore(false);
                }
            });
    }
}
