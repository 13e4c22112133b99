package app.pray.god.listener;

import android.view.View;

import com.lanberia.library_weather.wnl.module.pray.god.PrayGodDetailActivity;

/**
 * EN: Listener for {@code DetailCloseListener} interactions.
 * ZH: {@code DetailCloseListener} 的交互监听实现。
 */
public class DetailCloseListener implements View.OnClickListener {
    /** EN: Owning activity. ZH: 所属 Activity。 */
    public final PrayGodDetailActivity activity;

    /**
     * EN: Creates the listener and binds it to the owner.
     * ZH: 创建监听器并绑定到所属对象。
     * @param activity EN: Owning {@code PrayGodDetailActivity} instance.
     *                 ZH: 所属的 {@code PrayGodDetailActivity} 实例。
     */
    public DetailCloseListener(PrayGodDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * EN: Handles click action.
     * ZH: 处理点击事件。
     */
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
