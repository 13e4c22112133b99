/*
 * Load-more handler for the smart refresh layout; each load-more gesture calls the static
 * OrderHistoryActivity.requestOrders with the stored activity, and the refreshLayout argument is
 * not used.
 */
package vip.callback;

import androidx.annotation.NonNull;

import com.lanberia.library_weather.vip.OrderHistoryActivity;

public class OrderHistoryRefreshListener implements com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {

    public final OrderHistoryActivity activity;

    public OrderHistoryRefreshListener(OrderHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        OrderHistoryActivity.requestOrders(activity);
    }
}
