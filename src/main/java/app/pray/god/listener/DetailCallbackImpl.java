package app.pray.god.listener;

import com.lanberia.library_weather.wnl.module.pray.god.PrayGodDetailActivity;

import app.pray.god.dialog.PrayDeleteGodDialog;

/**
 * EN: Listener for {@code DetailCallbackImpl} interactions.
 * ZH: {@code DetailCallbackImpl} 的交互监听实现。
 */
public class DetailCallbackImpl implements PrayDeleteGodDialog.DeleteGodCallback {
    /** EN: Owning activity. ZH: 所属 Activity。 */
    public final PrayGodDetailActivity activity;

    /**
     * EN: Creates the listener and binds it to the owner.
     * ZH: 创建监听器并绑定到所属对象。
     * @param activity EN: Owning {@code PrayGodDetailActivity} instance.
     *                 ZH: 所属的 {@code PrayGodDetailActivity} 实例。
     */
    public DetailCallbackImpl(PrayGodDetailActivity activity) {
        this.activity = activity;
    }

}
