/*
 * Handles the order response for the give-back payment. When the data carries code 90000, its msg
 * is shown on the activity; otherwise the payment block decides the next step. With payment open
 * and details present, a PayRequest tagged pay_tag_give_back goes to PayManager, either by the
 * aliPay path with one param string or by the wxPay path with the signed fields. Otherwise the
 * activity finishes.
 */
package app.pray.god.listener;

import android.text.TextUtils;

import com.lanberia.library_weather.wnl.module.pray.god.PrayGodGiveBackActivity;
import com.lanberia.library_weather.wnl.module.pray.pay.dto.DTOPrayAppOrder;

import d.w.e.f.response.ApiResponse2;
import d.w.e.l.pay.PayManager;
import d.w.e.l.pay.PayRequest;
import app.crypto.aes.AesCodec;

import io.reactivex.rxjava3.functions.Consumer;

public class PrayGodGiveBackOrderConsumer implements Consumer {

    public final PrayGodGiveBackActivity activity;

    public PrayGodGiveBackOrderConsumer(PrayGodGiveBackActivity giveBackActivity) {
        this.activity = giveBackActivity;
    }

    @Override
    public void accept(Object o) throws Throwable {
        ApiResponse2<DTOPrayAppOrder> response = (ApiResponse2<DTOPrayAppOrder>) o;
        // A null response or one without data is ignored, even when its code is 90000.
        if (response != null && response.data != null) {
            if (response.code == 90000) {
                PrayGodGiveBackActivity.showMessage(activity, response.msg);
            } else {
                boolean openPay = response.data.isOpenPay();
                String type = response.data.getType();
                DTOPrayAppOrder.DTOPayment payment = response.data.getPayment();
                // If type matches neither branch, no request is sent and the activity stays open.
                if (openPay && payment != null) {
                    if (TextUtils.equals("", type)) {
                        String param = payment.getParam();
                        PayRequest request = new PayRequest();
                        request.tag = "pay_tag_give_back";
                        request.alipayInfo = param;
                        PayManager.getInstance().aliPay(activity, request);
                    } else if (TextUtils.equals("", type)) {
                        PayRequest request = new PayRequest();
                        request.appId = AesCodec.decrypt("");
                        request.partnerId = payment.getPartnerId();
                        request.prepayId = payment.getPrepayId();
                        request.packageValue = payment.getPackageStr();
                        request.nonceStr = payment.getNonceStr();
                        request.timeStamp = payment.getTimestamp();
                        request.tag = "pay_tag_give_back";
                        request.sign = payment.getSign();
                        PayManager.getInstance().wxPay(activity, request);
                    }
                } else {
                    // Reached when openPay is false or payment is null, which closes the give-back
                    // screen without paying.
                    activity.finish();
                }
            }
        }
    }
}
