package app.pray.god.listener;

import com.lanberia.library_weather.wnl.module.pray.god.PrayGodDetailActivity;

import d.w.e.f.response.ApiResponse2;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * EN: Listener for {@code DetailRefreshConsumer} interactions.
 * ZH: {@code DetailRefreshConsumer} 的交互监听实现。
 */
public class DetailRefreshConsumer implements Consumer {
    /** EN: Owning activity. ZH: 所属 Activity。 */
    public final PrayGodDetailActivity activity;

    /**
     * EN: Creates the listener and binds it to the owner.
     * ZH: 创建监听器并绑定到所属对象。
     * @param activity EN: Owning {@code PrayGodDetailActivity} instance.
     *                 ZH: 所属的 {@code PrayGodDetailActivity} 实例。
     */
    public DetailRefreshConsumer(PrayGodDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * EN: Consume API response and notify the activity.
     * ZH: 消费接口响应并通知 Activity。
     */
    @Override
    public void accept(Object value) throws Throwable {
        ApiResponse2<?> response = (ApiResponse2<?>) value;
        // 重新加载详情，刷新已迎请状态，再次点击时不会重复迎请
        PrayGodDetailActivity.loadGodDetail(activity);
        PrayGodDetailActivity.onGodInvited(activity);
    }
}
