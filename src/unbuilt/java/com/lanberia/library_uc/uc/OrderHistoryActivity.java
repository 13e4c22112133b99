/*
 * Shows the user's order history as a paged list fetched from OrderHistoryRepository. nextCursor
 * is the shared paging state. An empty cursor means the first page, whose results replace the
 * adapter's data; a non-empty cursor appends the next page, and the server's next value then
 * replaces it. loadOrders runs once from onCreate and again whenever the listener registered on
 * refreshLayout fires. After each response either the list or emptyView is shown, and an analytics
 * event is posted once per creation.
 */
package com.lanberia.library_uc.uc;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.library_uc.R;
import com.lanberia.library_uc.uc.adapter.OrderHistoryAdapter;
import com.lanberia.library_uc.uc.bean.OrderHistoryBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorromex.baselib.nightmode.BaseNightModeActivity;
import com.lanberia.library_ui.app.TitleBar;

import app.base.lib.core.http.ApiResponse;
import app.base.lib.stat.AnalyticsEvent;
import app.base.lib.stat.EventPoster;
import app.user.center.account.net.api.OrderHistoryRepository;
import com.blankj.utilcode.util.CollectionUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 订单列表页面
 */
@Route(path = "/uc/orderHistory")
public class OrderHistoryActivity extends BaseNightModeActivity {

    /**
     * 列表
     * */
    public RecyclerView recyclerView;
    /**
     * 列表 adapter
     * */
    public OrderHistoryAdapter adapter;

    /**
     * 下拉刷新组件
     * */
    public SmartRefreshLayout refreshLayout;

    /**
     * 标题栏
     * */
    public TitleBar titleBar;

    /**
     * 加载数据的 next
     * */
    public String nextCursor;
    /**
     * 空的布局对象
     * */
    public LinearLayout emptyView;

    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_lib_activity_order_history);
        initImmersionBar();
        // initViews must come before bindListeners and initRecyclerView, which use the fields it
        // fills. loadOrders comes last so the adapter exists when results arrive.
        initViews();
        bindListeners();
        initRecyclerView();
        loadOrders();

        // Posted on every creation, so a recreated activity posts it again.
        AnalyticsEvent event = new AnalyticsEvent();
        event.setEventName("vip_order_history");
        EventPoster.post(event);
    }

    public final void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.transparent).init();
    }

    public final void initViews() {
        recyclerView = findViewById(R.id.recycler_order);
        titleBar = findViewById(R.id.title_bar_order_history);
        refreshLayout = findViewById(R.id.refresh_layout_order_history);
        emptyView = findViewById(R.id.linear_empty);

        refreshLayout.D(false);
    }

    public final void bindListeners() {
        titleBar.setLeftButtonClickListener(new TitleBar.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }
        });

        // Each time this callback fires, loading continues from the current nextCursor rather than
        // restarting at the first page.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadOrders();
            }
        });
    }

    public final void initRecyclerView() {
        // The adapter starts empty; only loadOrders fills it.
        adapter = new OrderHistoryAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * 加载数据
     * */
    public final void loadOrders() {
        // Before the first load the cursor is null. Turning it into an empty string makes both the
        // request and the isEmpty check below treat the call as the first page.
        if (nextCursor == null) {
            nextCursor = "";
        }

        disposables.add(OrderHistoryRepository.getInstance().getApi()
                .getOrderHistory(nextCursor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<OrderHistoryBean>>() {
                    @Override
                    public void accept(ApiResponse<OrderHistoryBean> response) throws Throwable {
                        // A null response or null data changes nothing, not even the cursor, so
                        // the next call asks for the same page again.
                        if (response != null && response.data != null) {
                            if (adapter != null) {
                                refreshLayout.m();

                                // nextCursor still holds the value sent with this request.
                                // Example: the first call sends "" and uses setData; if the
                                // response's next is "abc", the following call sends "abc" and
                                // uses addData. An empty or null next ends the paging below.
                                if (TextUtils.isEmpty(nextCursor)) {
                                    adapter.setData(response.data.getOrderList());
                                } else {
                                    adapter.addData(response.data.getOrderList());
                                }
                            }

                            // The empty view appears only when CollectionUtils.isEmpty holds for this page's list
                            // and the adapter has no items. Once earlier pages are on screen, the
                            // list stays visible.
                            if (CollectionUtils.isEmpty(response.data.getOrderList()) && adapter.getItemCount() == 0) {
                                recyclerView.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                            }else {
                                recyclerView.setVisibility(View.VISIBLE);
                                emptyView.setVisibility(View.GONE);
                            }

                            // Updated last so that the isEmpty check above saw the cursor that was
                            // actually sent.
                            nextCursor = response.data.getNext();
                            // An empty next marks the last page: the footer says there is no more,
                            // so a pull-up does not ask for the first page again.
                            if (TextUtils.isEmpty(nextCursor)) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // A failed request only ends the load indicator and leaves nextCursor as it was,
                    // so the next load retries the same cursor.
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        refreshLayout.m();
                    }
                }));
    }
}
