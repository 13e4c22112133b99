package app.pray.god.listener;

import android.view.View;

import com.lanberia.library_weather.wnl.module.pray.god.PrayGodDetailActivity;

/**
 * EN: Listener for {@code DetailActionClickListener} interactions.
 * ZH: {@code DetailActionClickListener} 的交互监听实现。
 */
public class DetailActionClickListener implements View.OnClickListener {
    /** EN: Owning activity. ZH: 所属 Activity。 */
    public final PrayGodDetailActivity activity;

    /**
     * EN: Creates the listener and binds it to the owner.
     * ZH: 创建监听器并绑定到所属对象。
     * @param activity EN: Owning {@code PrayGodDetailActivity} instance.
     *                 ZH: 所属的 {@code PrayGodDetailActivity} 实例。
     */
    public DetailActionClickListener(PrayGodDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * EN: Handles click action.
     * ZH: 处理点击事件。
     */
    @Override
    public void onClick(View v) {
        PrayGodDetailActivity.onActionClick(activity);
    }
}
