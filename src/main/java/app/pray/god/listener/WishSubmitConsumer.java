/*
 * Handles the server's answer to the light order placed by WishSubmitClickListener. A null
 * response or null data ends quietly. Code 90000 shows the server message through the activity and
 * stops. Otherwise, an order that needs payment has its payment fields copied into a PayRequest
 * and passed to PayManager. An order that needs no payment calls navigateToInvite with the
 * activity's godCode.
 */
package app.pray.god.listener;

import android.text.TextUtils;

import com.lanberia.library_weather.wnl.module.pray.god.PrayGodWishActivity;
import com.lanberia.library_weather.wnl.module.pray.pay.dto.DTOPrayAppOrder;

import app.crypto.aes.AesCodec;
import d.w.e.f.response.ApiResponse2;
import d.w.e.l.pay.PayManager;
import d.w.e.l.pay.PayRequest;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * EN: Listener for {@code WishSubmitConsumer} interactions.
 * ZH: {@code WishSubmitConsumer} 的交互监听实现。
 */
public class WishSubmitConsumer implements Consumer {
    /** EN: Owning activity. ZH: 所属 Activity。 */
    public final PrayGodWishActivity activity;

    /**
     * EN: Creates the listener and binds it to the owner.
     * ZH: 创建监听器并绑定到所属对象。
     * @param activity EN: Owning {@code PrayGodWishActivity} instance.
     *                 ZH: 所属的 {@code PrayGodWishActivity} 实例。
     */
    public WishSubmitConsumer(PrayGodWishActivity activity) {
        this.activity = activity;
    }

    /**
     * EN: Consume API response and update UI state.
     * ZH: 消费接口响应并更新界面状态。
     */
    @Override
    public void accept(Object value) throws Throwable {
        ApiResponse2<DTOPrayAppOrder> response = (ApiResponse2<DTOPrayAppOrder>) value;
        if (response == null) {
            return;
        }

        // The code is checked before the data, so a 90000 answer shows its message even when data
        // is null.
        if (response.code == 90000) {
            PrayGodWishActivity.showResultMessage(activity, response.msg);
            return;
        }

        if (response.data == null) {
            return;
        }

        boolean openPay = response.data.isOpenPay();
        String payMethod = response.data.getType();
        DTOPrayAppOrder.DTOPayment paymentInfo = response.data.getPayment();
        // A paying order with null payment info does nothing. navigateToInvite is reached only
        // when openPay is false.
        if (openPay) {
            if (paymentInfo != null) {
                if (TextUtils.equals("", payMethod)) {
                    // This request carries only the payment param string. The other request copies
                    // the partner, prepay, package, nonce, timestamp and sign fields one by one.
                    PayRequest request = new PayRequest();
                    request.extData = "";
                    request.alipayInfo = paymentInfo.getParam();
                    PayManager.getInstance().aliPay(activity, request);
                } else if (TextUtils.equals("", payMethod)) {
                    PayRequest request = new PayRequest();
                    request.appId = AesCodec.decrypt("");
                    request.partnerId = paymentInfo.getPartnerId();
                    request.prepayId = paymentInfo.getPrepayId();
                    request.packageValue = paymentInfo.getPackageStr();
                    request.nonceStr = paymentInfo.getNonceStr();
                    request.timeStamp = paymentInfo.getTimestamp();
                    request.extData = "";
                    request.sign = paymentInfo.getSign();
                    PayManager.getInstance().wxPay(activity, request);
                }
            }
        } else {
            activity.navigateToInvite(activity.godCode);
        }
    }
}
