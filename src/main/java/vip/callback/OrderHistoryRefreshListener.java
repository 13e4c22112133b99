package vip.callback;

import androidx.annotation.NonNull;

import com.lanberia.library_weather.vip.OrderHistoryActivity;

public class OrderHistoryRefreshListener implements d.c0.a.b.c.c.e {

    public final OrderHistoryActivity activity;

    public OrderHistoryRefreshListener(OrderHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void d(@NonNull d.c0.a.b.c.a.f_2 refreshLayout) {
        OrderHistoryActivity.reload(activity);
    }
}
