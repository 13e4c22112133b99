package app.pray.god.listener;

import com.lanberia.library_weather.wnl.module.pray.god.PrayGodDetailActivity;
import com.lanberia.library_weather.wnl.module.pray.god.dto.DTOGodDetail;

import d.w.e.f.response.ApiResponse2;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * EN: Listener for {@code DetailInfoConsumer} interactions.
 * ZH: {@code DetailInfoConsumer} 的交互监听实现。
 */
public class DetailInfoConsumer implements Consumer {
    /** EN: Owning activity. ZH: 所属 Activity。 */
    public final PrayGodDetailActivity activity;

    /**
     * EN: Creates the listener and binds it to the owner.
     * ZH: 创建监听器并绑定到所属对象。
     * @param activity EN: Owning {@code PrayGodDetailActivity} instance.
     *                 ZH: 所属的 {@code PrayGodDetailActivity} 实例。
     */
    public DetailInfoConsumer(PrayGodDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * EN: Consume API response and update UI state.
     * ZH: 消费接口响应并更新界面状态。
     */
    @Override
    public void accept(Object value) throws Throwable {
        ApiResponse2<DTOGodDetail> response = (ApiResponse2<DTOGodDetail>) value;
        if (response == null || response.data == null) {
            return;
        }
        // 更新UI
        PrayGodDetailActivity.bindGodInfo(activity, response.data.getGodInfo());
    }
}
