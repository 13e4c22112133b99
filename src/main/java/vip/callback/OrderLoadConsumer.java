/*
 * Handles a create-order response by storing the OrderBean on VipActivity.order. When the order's
 * payment type matches a branch and a payment object exists, the payment fields are copied into a
 * PayRequest with payStyle "vip" and handed to PayManager. wxPay receives field-by-field
 * parameters and aliPay receives a single param string.
 */
package vip.callback;

import android.text.TextUtils;

import com.lanberia.library_weather.vip.VipActivity;
import com.lanberia.library_weather.vip.bean.OrderBean;

import d.w.e.f.response.ApiResponse2;
import d.w.e.l.pay.PayRequest;
import d.w.e.l.pay.PayManager;
import app.crypto.aes.AesCodec;

import io.reactivex.rxjava3.functions.Consumer;

public class OrderLoadConsumer implements Consumer<ApiResponse2<OrderBean>> {

    public final VipActivity activity;

    public OrderLoadConsumer(VipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(ApiResponse2<OrderBean> orderBeanApiResponse) throws Throwable {
        // The data is stored before the null check, so a response with null data clears any
        // earlier order on the activity.
        activity.order = orderBeanApiResponse.data;
        OrderBean cachedOrder = activity.order;
        if (cachedOrder != null) {

            //支付渠道
            String type = cachedOrder.getType();
            // With no matching type or a null payment, no payment call is made.
            if (TextUtils.equals("", type)) {
                OrderBean.Payment payment = cachedOrder.getPayment();
                if (payment != null) {
                    //支付参数
                    PayRequest payRequest = new PayRequest();
                    payRequest.payStyle = "vip";

                    // Only appId comes from AesCodec.decrypt; every other field is copied straight
                    // from the server's payment object.
                    payRequest.appId = AesCodec.decrypt("");
                    payRequest.partnerId = payment.getPartnerId();
                    payRequest.prepayId = payment.getPrepayid();
                    payRequest.packageValue = payment.getPackageInfo();
                    payRequest.nonceStr = payment.getNonceStr();
                    payRequest.timeStamp = payment.getTimestamp();
                    payRequest.sign = payment.getSign();

                    PayManager.getInstance().wxPay(activity, payRequest);
                }
            } else if (TextUtils.equals("", type)) {
                OrderBean.Payment payment = cachedOrder.getPayment();
                if (payment != null) {
                    //支付参数
                    String param = payment.getParam();

                    PayRequest payRequest = new PayRequest();
                    payRequest.payStyle = "vip";
                    payRequest.alipayInfo = param;

                    PayManager.getInstance().aliPay(activity, payRequest);
                }
            }
        }
    }
}
