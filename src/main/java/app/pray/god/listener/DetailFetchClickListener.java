package app.pray.god.listener;

import android.view.View;

import com.lanberia.library_weather.wnl.module.pray.god.PrayGodDetailActivity;

import app.crypto.aes.AesCodec;
import app.network.RetrofitFactory;
import app.network.api.PrayVipApi;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.json.JSONObject;

/**
 * EN: Listener for {@code DetailFetchClickListener} interactions.
 * ZH: {@code DetailFetchClickListener} 的交互监听实现。
 */
public class DetailFetchClickListener implements View.OnClickListener {
    /** EN: Owning activity. ZH: 所属 Activity。 */
    public final PrayGodDetailActivity activity;

    /**
     * EN: Creates the listener and binds it to the owner.
     * ZH: 创建监听器并绑定到所属对象。
     * @param activity EN: Owning {@code PrayGodDetailActivity} instance.
     *                 ZH: 所属的 {@code PrayGodDetailActivity} 实例。
     */
    public DetailFetchClickListener(PrayGodDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * EN: Handles click action.
     * ZH: 处理点击事件。
     */
    @Override
    public void onClick(View v) {
        if (activity.godInvited) {
            PrayGodDetailActivity.onGodInvited(activity);
        } else {
            JSONObject params = new JSONObject();
            try {
                params.put("god_code", activity.godCode);
            } catch (Exception e) {
                e.printStackTrace();
            }

            String encryptStr = AesCodec.encrypt(params.toString());

            // lazily create the shared API instance
            if (PrayVipApi.Holder.instance == null) {
                PrayVipApi.Holder.instance = RetrofitFactory.create(PrayVipApi.class, "https://api.weather-calendar.example");
            }
            PrayVipApi api = PrayVipApi.Holder.instance;
            api.postGodPlease(encryptStr)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new DetailRefreshConsumer(activity),
                            new DetailLoadErrorConsumer(activity)
                    );
        }
    }
}
