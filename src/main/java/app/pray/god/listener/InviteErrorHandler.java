package app.pray.god.listener;

import com.airbnb.lottie.LottieListener;
import com.lanberia.library_weather.wnl.module.pray.god.PrayGodInviteFragment;

/**
 * EN: Listener for {@code InviteErrorHandler} interactions.
 * ZH: {@code InviteErrorHandler} 的交互监听实现。
 */
public class InviteErrorHandler implements LottieListener {

    /**
     * EN: Creates the listener; the owner is not kept.
     * ZH: 创建监听器，不保存所属对象。
     * @param fragment EN: Owning {@code PrayGodInviteFragment} instance.
     *                 ZH: 所属的 {@code PrayGodInviteFragment} 实例。
     */
    public InviteErrorHandler(PrayGodInviteFragment fragment) {
    }

    /**
     * EN: Consume error.
     * ZH: 消费异常。
     */
    @Override
    public void onResult(Object value) {
        Throwable throwable = (Throwable) value;
        // do nothing
    }
}
