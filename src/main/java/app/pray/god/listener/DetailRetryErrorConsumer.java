package app.pray.god.listener;

import com.blankj.utilcode.util.ToastUtils;
import com.lanberia.library_weather.wnl.module.pray.god.PrayGodDetailActivity;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * EN: Listener for {@code DetailRetryErrorConsumer} interactions.
 * ZH: {@code DetailRetryErrorConsumer} 的交互监听实现。
 */
public class DetailRetryErrorConsumer implements Consumer {

    /**
     * EN: Creates the listener; the owner is not kept.
     * ZH: 创建监听器，不保存所属对象。
     * @param activity EN: Owning {@code PrayGodDetailActivity} instance.
     *                 ZH: 所属的 {@code PrayGodDetailActivity} 实例。
     */
    public DetailRetryErrorConsumer(PrayGodDetailActivity activity) {
    }

    /**
     * EN: Consume error.
     * ZH: 消费异常。
     */
    @Override
    public void accept(Object value) throws Throwable {
        Throwable throwable = (Throwable) value;
        ToastUtils.showLong("加载失败，请重试");
    }
}
