/*
 * Starts payments through the Alipay and WeChat SDKs and tells registered PayCallback listeners
 * about successful Alipay results. Callers obtain the shared instance through getInstance,
 * register with addListener before paying and remove themselves with removeListener. aliPay runs
 * the SDK's blocking payV2 call on the IO scheduler and passes its result map to handleAliResult
 * on the main thread, which notifies listeners when the status matches. wxPay builds a PayReq and
 * sends it to the WeChat app; nothing in this class reports that payment's outcome.
 */
package d.w.e.l.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PayManager {

    /**
     * Volatile, so the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    public static volatile PayManager instance;

    public static PayManager getInstance() {
        if (instance == null) {
            synchronized (PayManager.class) {
                if (instance == null) {
                    instance = new PayManager();
                }
            }
        }
        return instance;
    }

    /**
     * Plain ArrayList that add, remove and notify use without locking. Duplicates are kept, so a
     * callback added twice is notified twice.
     */
    public List<PayCallback> listeners = new ArrayList<>();

    public void aliPay(Activity activity, PayRequest request) {
        if (activity != null) {
            String orderInfo = request.alipayInfo;
            String orderId = request.orderId;
            // A null or empty alipayInfo skips the payment without any message, and a null
            // activity does the same.
            if (!TextUtils.isEmpty(orderInfo)) {
                Observable.create(new ObservableOnSubscribe<Map<String, String>>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<Map<String, String>> emitter) throws Throwable {
                        PayTask task = new PayTask(activity);
                        // payV2 blocks until the payment flow returns, which is why it runs inside
                        // subscribe on the IO scheduler instead of the main thread.
                        Map<String, String> result = task.payV2(orderInfo,true);
                        emitter.onNext(result);
                        emitter.onComplete();
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> {
                            handleAliResult(orderId, result);
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Throwable {
                            }
                        });
            }
        }
    }

    public void wxPay(Activity activity, PayRequest request) {
        if (activity != null) {
            // The SDK factory receives a null app id. The installed check then decides between
            // sending the request and showing a toast.
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(activity, null);
            if (iwxapi.isWXAppInstalled()) {
                PayReq req = new PayReq();
                req.appId = request.appId;
                req.partnerId = request.partnerId;
                req.prepayId = request.prepayId;
                req.packageValue = request.packageValue;
                req.nonceStr = request.nonceStr;
                req.timeStamp = request.timeStamp;
                req.sign = request.sign;

                // The order id is carried in the request's extData field, the only place this
                // method records it.
                req.extData = request.orderId;
                iwxapi.sendReq(req);
            } else {
                ToastUtils.showShort("请先安装微信App");
            }
        }
    }

    /**
     * Scans the result map for the resultStatus, result and memo entries and casts each value to
     * String; a null map leaves all three null.
     */
    public void handleAliResult(String orderId, Map resultObj) throws Throwable {
        String resultStatus = null;
        String result = null;
        String memo = null;
        if (resultObj != null) {
            Set<String> keys = resultObj.keySet();
            for (String key : keys) {
                if (TextUtils.equals(key, "resultStatus")) {
                    resultStatus = (String) resultObj.get(key);
                } else if (TextUtils.equals(key, "result")) {
                    result = (String) resultObj.get(key);
                } else if (TextUtils.equals(key, "memo")) {
                    memo = (String) resultObj.get(key);
                }
            }
        }

        // Only the exact string "9000" counts as success. A map with resultStatus "9000" calls
        // notifySuccess with the order id, while any other status, a missing key or a null map
        // notifies nobody.
        if (TextUtils.equals(resultStatus, "9000")) {
            notifySuccess(orderId);
        }
    }

    /**
     * Callbacks run on the caller's thread, which is the main thread for Alipay results. They must
     * not add or remove listeners during this loop, because changing an ArrayList while iterating
     * it throws ConcurrentModificationException.
     */
    public void notifySuccess(String orderId) {
        if (listeners != null) {
            for (PayCallback callback : listeners) {
                callback.onPaySuccess(orderId);
            }
        }
    }

    public void addListener(PayCallback listener) {
        if (listeners != null) {
            listeners.add(listener);
        }
    }

    /**
     * Removes a single occurrence, so a callback added twice stays registered once after one call.
     */
    public void removeListener(PayCallback listener) {
        if (listeners != null & listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }
}
