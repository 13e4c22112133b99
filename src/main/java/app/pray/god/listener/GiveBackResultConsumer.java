package app.pray.god.listener;

import com.lanberia.library_weather.wnl.module.pray.god.PrayGodGiveBackActivity;
import com.lanberia.library_weather.wnl.module.pray.god.dto.DTOGodGiveBackData;

import d.w.e.f.response.ApiResponse2;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * EN: Listener for {@code GiveBackResultConsumer} interactions.
 * ZH: {@code GiveBackResultConsumer} 的交互监听实现。
 */
public class GiveBackResultConsumer implements Consumer {
    /** EN: Owning activity. ZH: 所属 Activity。 */
    public final PrayGodGiveBackActivity activity;

    /**
     * EN: Creates the listener and binds it to the owner.
     * ZH: 创建监听器并绑定到所属对象。
     * @param activity EN: Owning {@code PrayGodGiveBackActivity} instance.
     *                 ZH: 所属的 {@code PrayGodGiveBackActivity} 实例。
     */
    public GiveBackResultConsumer(PrayGodGiveBackActivity activity) {
        this.activity = activity;
    }

    /**
     * EN: Consume API response and update UI state.
     * ZH: 消费接口响应并更新界面状态。
     */
    @Override
    public void accept(Object value) throws Throwable {
        ApiResponse2<DTOGodGiveBackData> response = (ApiResponse2<DTOGodGiveBackData>) value;
        if (response != null) {
            PrayGodGiveBackActivity.bindGiveBackData(activity, response.data);
        }
    }
}
