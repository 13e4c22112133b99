/*
 * Handles the create-order response on the pay screen. It either shows a server message, skips
 * payment, or hands a PayRequest to PayManager. A code of 90000 means the server message is shown
 * in a dialog. For any other code, the order data decides whether a payment is launched. The order
 * type picks how the request is filled from the payment parameters, and every request is tagged
 * from = light.
 */
package app.pray.light.wish.listener;

import android.text.TextUtils;

import app.crypto.aes.AesCodec;
import d.w.e.f.response.ApiResponse2;
import d.w.e.l.pay.PayManager;
import d.w.e.l.pay.PayRequest;

import com.lanberia.library_weather.wnl.module.pray.light.PrayLightPayActivity;
import com.lanberia.library_weather.wnl.module.pray.pay.dto.DTOPrayAppOrder;

import io.reactivex.rxjava3.functions.Consumer;

public class PayResultConsumer implements Consumer<ApiResponse2<DTOPrayAppOrder>> {

    public final PrayLightPayActivity activity;

    public PayResultConsumer(PrayLightPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(ApiResponse2<DTOPrayAppOrder> response) throws Throwable {
        if (response.code == 90000) {
            //处理提示文案
            PrayLightPayActivity.showDialog(activity, response.msg);
        } else {
            //拉起支付
            if (response.data != null) {
                boolean openPay = response.data.isOpenPay();
                String type = response.data.getType();
                DTOPrayAppOrder.DTOPayment param = response.data.getPayment();

                // Either condition means there is nothing to pay. For example, openPay false with
                // a full payment object still opens the detail for activity.wishId and closes this
                // screen.
                if (!openPay || param == null) {
                    activity.openDetailAndFinish(activity.wishId);
                    return;
                }

                if (TextUtils.equals("", type)) {
                    // This path needs only the order string from the payment object, passed on as
                    // alipayInfo.
                    String alipayTradeNo = param.getParam();

                    PayRequest request = new PayRequest();
                    request.from = "light";
                    request.alipayInfo = alipayTradeNo;
                    PayManager.getInstance().aliPay(activity, request);
                } else if (TextUtils.equals("", type)) {
                    // This path copies each signed field from the payment object into the request
                    // one to one.
                    PayRequest request = new PayRequest();
                    request.appId = AesCodec.decrypt("");
                    request.partnerId = param.getPartnerId(); //商户号
                    request.prepayId = param.getPrepayId(); //预支付ID
                    request.packageValue = param.getPackageStr(); //扩展字段
                    request.nonceStr = param.getNonceStr(); //随机数
                    request.timeStamp = param.getTimestamp(); // 时间戳
                    request.from = "light";
                    request.sign = param.getSign();
                    PayManager.getInstance().wxPay(activity, request);
                }
            }
        }
    }
}
