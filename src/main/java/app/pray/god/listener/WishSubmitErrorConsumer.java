package app.pray.god.listener;

import com.blankj.utilcode.util.ToastUtils;
import com.lanberia.library_weather.wnl.module.pray.god.PrayGodWishActivity;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * EN: Listener for {@code WishSubmitErrorConsumer} interactions.
 * ZH: {@code WishSubmitErrorConsumer} 的交互监听实现。
 */
public class WishSubmitErrorConsumer implements Consumer {

    /**
     * EN: Creates the listener; the owner is not kept.
     * ZH: 创建监听器，不保存所属对象。
     * @param activity EN: Owning {@code PrayGodWishActivity} instance.
     *                 ZH: 所属的 {@code PrayGodWishActivity} 实例。
     */
    public WishSubmitErrorConsumer(PrayGodWishActivity activity) {
    }

    /**
     * EN: Consume error.
     * ZH: 消费异常。
     */
    @Override
    public void accept(Object value) throws Throwable {
        Throwable throwable = (Throwable) value;
        ToastUtils.showLong("下单失败，请稍后重试");
    }
}
