/*
 * Handles the server reply to a light-wish order. It shows a tip, opens the wish detail, or starts
 * a payment through PayManager. Before any payment starts, it stores the returned wish id on the
 * activity.
 */
package app.pray.light.wish.listener;

import android.text.TextUtils;

import app.crypto.aes.AesCodec;
import d.w.e.f.response.ApiResponse2;
import d.w.e.l.pay.PayManager;
import d.w.e.l.pay.PayRequest;
import com.lanberia.library_weather.wnl.module.pray.light.PrayLightWishActivity;
import com.lanberia.library_weather.wnl.module.pray.pay.dto.DTOPrayAppOrder;

import io.reactivex.rxjava3.functions.Consumer;

public class LightWishOrderConsumer implements Consumer<ApiResponse2<DTOPrayAppOrder>> {
    private final PrayLightWishActivity activity;

    public LightWishOrderConsumer(PrayLightWishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(ApiResponse2<DTOPrayAppOrder> resp) throws Throwable {
        if (resp != null) {
            // A code of 90000 only shows the server message in a tip dialog, and no order data is
            // read.
            if (resp.code == 90000) {
                PrayLightWishActivity.showTipDialog(this.activity, resp.msg);
            } else if (resp.data != null) {
                boolean openPay = resp.data.isOpenPay();
                String payway = resp.data.getType();
                // Stored before any payment branch, so the activity has the wish id both for the
                // detail screen and for whatever runs after payment.
                activity.wishId = resp.data.getWishId();

                DTOPrayAppOrder.DTOPayment dtoPayment = resp.data.getPayment();
                // When payment is off or no payment data came back, the wish detail opens right
                // away and no payment request is made.
                if (!openPay || dtoPayment == null) {
                    activity.openLightDetail(activity.wishId);
                    return;
                }

                if (TextUtils.equals("", payway)) {
                    // This branch passes the server's prebuilt order string to PayManager's aliPay
                    // as alipayInfo.
                    String alipayOrderInfo = dtoPayment.getParam();
                    PayRequest payRequest = new PayRequest();
                    payRequest.bizType = "light_wish";
                    payRequest.alipayInfo = alipayOrderInfo;

                    PayManager.getInstance().aliPay(activity, payRequest);
                }
                else if (TextUtils.equals("", payway)) {
                    PayRequest payRequest = new PayRequest();
                    // This branch fills the WeChat-style fields (partner, prepay id, package,
                    // nonce, timestamp, sign) from the payment data, takes appId from
                    // AesCodec.decrypt, and calls wxPay.
                    payRequest.appId = AesCodec.decrypt("");
                    payRequest.partnerId = dtoPayment.getPartnerId();
                    payRequest.prepayId = dtoPayment.getPrepayId();
                    payRequest.packageValue = dtoPayment.getPackageStr();
                    payRequest.nonceStr = dtoPayment.getNonceStr();
                    payRequest.timeStamp = dtoPayment.getTimestamp();
                    payRequest.bizType = "light_wish";
                    payRequest.sign = dtoPayment.getSign();

                    PayManager.getInstance().wxPay(activity, payRequest);
                }
            }
        }
    }
}
