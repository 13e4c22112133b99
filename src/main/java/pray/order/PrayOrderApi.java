/*
 * Builds and sends prayer order requests. Each method puts its arguments into a JSON object,
 * encrypts the JSON text with AesCodec and passes it to a PrayVipApi call. That call returns an
 * Observable of the order response. Both methods share PrayVipApi.Holder.instance and create it
 * with RetrofitFactory on first use. Neither method subscribes, so callers choose schedulers and
 * subscribe.
 */
package pray.order;

import app.crypto.aes.AesCodec;
import app.network.RetrofitFactory;
import d.w.e.f.response.ApiResponse2;
import app.network.api.PrayVipApi;

import com.lanberia.library_weather.wnl.module.pray.pay.dto.DTOPrayAppOrder;

import io.reactivex.rxjava3.core.Observable;

import org.json.JSONObject;

public class PrayOrderApi {

    public static PrayOrderApi instance;

    /**
     * Double-checked creation: the outer check skips the lock once the instance exists. The inner
     * check stops two threads that both saw null from each creating an instance.
     */
    public static PrayOrderApi getInstance() {
        if (instance == null) {
            synchronized (PrayOrderApi.class) {
                if (instance == null) {
                    instance = new PrayOrderApi();
                }
            }
        }

        return instance;
    }

    /**
     * 创建神灵订单
     *
     * @param payType       支付方式
     * @param payTag        付费标识
     * @param godLightCode  神灵code
     * @param wishDesc      心愿描述
     * @param wishPeople    许愿人
     * @param type          类型
     */
    public Observable<ApiResponse2<DTOPrayAppOrder>> createLightOrder(String payType, String payTag, String godLightCode, String wishDesc, String wishPeople, String type) {
        JSONObject json = new JSONObject();

        try {
            json.put("pay_type", payType);
            json.put("pay_tag", payTag);
            json.put("god_light_code", godLightCode);
            json.put("wish_desc", wishDesc);
            json.put("wish_people", wishPeople);
            json.put("type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String jsonStr = AesCodec.encrypt(json.toString());
        // Only the first request from either method builds the API object. Later calls reuse it.
        if (PrayVipApi.Holder.instance == null) {
            PrayVipApi.Holder.instance = RetrofitFactory.create(PrayVipApi.class, "https://pray-service.example");
        }
        PrayVipApi api = PrayVipApi.Holder.instance;
        return api.createPrayOrder(jsonStr);
    }

    /**
     * 创建续愿订单
     *
     * @param payType 支付方式
     * @param payTag  付费标识
     * @param prayType  祈愿类型
     * @param wishId    心愿id
     */
    public Observable<ApiResponse2<DTOPrayAppOrder>> createWishOrder(String payType, String payTag, String prayType, int wishId) {
        JSONObject json = new JSONObject();

        try {
            json.put("pay_type", payType);
            json.put("pay_tag", payTag);
            // wish_id goes into the JSON as a number, while the other fields are strings.
            json.put("wish_id", wishId);
            json.put("pray_type", prayType);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String jsonStr = AesCodec.encrypt(json.toString());
        if (PrayVipApi.Holder.instance == null) {
            PrayVipApi.Holder.instance = RetrofitFactory.create(PrayVipApi.class, "https://pray-service.example");
        }
        PrayVipApi api = PrayVipApi.Holder.instance;
        return api.createPrayRenewOrder(jsonStr);
    }
}
