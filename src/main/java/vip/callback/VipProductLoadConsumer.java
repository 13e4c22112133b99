/*
 * Handles the VIP product response: it stores the VipProductBean on the activity, rebuilds the
 * VipPageAdapter rows from that bean, and then asks the activity to refresh its price.
 */
package vip.callback;

import com.lanberia.library_weather.vip.VipActivity;
import com.lanberia.library_weather.vip.adapter.VipPageAdapter;
import com.lanberia.library_weather.vip.bean.VipProductBean;

import d.w.e.f.response.ApiResponse2;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class VipProductLoadConsumer implements Consumer<ApiResponse2<VipProductBean>> {

    public final VipActivity activity;

    public VipProductLoadConsumer(VipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(ApiResponse2<VipProductBean> vipProductBeanApiResponse) throws Throwable {
        if (vipProductBeanApiResponse != null) {
            // The data is assigned before the null check, so null data clears the previously
            // stored product and skips the rest.
            activity.product = vipProductBeanApiResponse.data;
            VipProductBean cachedData = activity.product;

            if (cachedData != null) {
                // There are exactly two rows, type 1001 first and type 1002 second, and both point
                // at the same bean.
                List<VipPageAdapter.AdapterItem> data = new ArrayList<>();

                VipPageAdapter.AdapterItem privilegeItem = new VipPageAdapter.AdapterItem();
                privilegeItem.viewType = 1001;
                privilegeItem.product = cachedData;
                data.add(privilegeItem);

                VipPageAdapter.AdapterItem paymentItem = new VipPageAdapter.AdapterItem();
                paymentItem.viewType = 1002;
                paymentItem.product = cachedData;
                data.add(paymentItem);

                // Without an adapter the rows are dropped, but refreshPrice still runs.
                if (activity.pageAdapter != null) {
                    activity.pageAdapter.replaceItems(data);
                }

                activity.refreshPrice();
            }
        }
    }
}
