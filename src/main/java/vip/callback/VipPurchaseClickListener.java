/*
 * Purchase button handler that takes the product at activity.selectedIndex and the payment option
 * at activity.pendingIndex from the cached VipProductBean. It encrypts both as JSON and sends them
 * through PrayVipApi.createVipOrder on an IO thread. Results arrive on the main thread at
 * OrderLoadConsumer, and errors go to ErrorLogConsumer.
 */
package vip.callback;

import android.view.View;

import com.lanberia.library_weather.vip.VipActivity;
import com.lanberia.library_weather.vip.bean.VipProductBean;

import app.crypto.aes.AesCodec;
import app.network.RetrofitFactory;
import app.network.api.PrayVipApi;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import org.json.JSONObject;

public class VipPurchaseClickListener implements View.OnClickListener {

    public final VipActivity activity;

    public VipPurchaseClickListener(VipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        //商品ID
        int productId = 0;
        //支付渠道
        String payType = null;

        // A productId of 0 and a null payType mean nothing was picked; the request goes out only
        // when both are replaced below.
        VipProductBean cachedData = activity.product;
        if (cachedData != null) {
            List<VipProductBean.VipProduct> product = cachedData.getProduct();
            // A null list, an index at or past the list end, or a null element leaves productId at
            // 0.
            if (product != null && product.size() > activity.selectedIndex) {
                VipProductBean.VipProduct vipProduct = product.get(activity.selectedIndex);
                if (vipProduct != null) {
                    productId = vipProduct.getId();
                }
            }

            List<VipProductBean.VipPayment> payment = activity.product.getPayment();
            if (payment != null && payment.size() > activity.pendingIndex) {
                VipProductBean.VipPayment vipPayment = payment.get(activity.pendingIndex);
                if (vipPayment != null) {
                    payType = vipPayment.getType();
                }
            }
        }

        // For example, product 12 with type "x" sends the encrypted text of
        // {"product_id":12,"type":"x"}; an id of 0 or below makes the click do nothing.
        if (productId > 0 && payType != null) {
            try {
                JSONObject object = new JSONObject();
                object.put("product_id", productId);
                object.put("type", payType);
                String param = AesCodec.encrypt(object.toString());

                // API 实例懒加载
                if (PrayVipApi.Holder.instance == null) {
                    // The instance built by RetrofitFactory.create is kept in
                    // PrayVipApi.Holder.instance and reused on later clicks.
                    PrayVipApi.Holder.instance = RetrofitFactory.create(PrayVipApi.class, "https://api.vip-service.example");
                }
                PrayVipApi api = PrayVipApi.Holder.instance;
                api
                        .createVipOrder(param)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        //订单加载
                        .subscribe(new OrderLoadConsumer(activity), new ErrorLogConsumer(activity));

            } catch (Exception e) {
                // Exceptions while building the request are printed, and the click ends there.
                e.printStackTrace();
            }
        }
    }
}
