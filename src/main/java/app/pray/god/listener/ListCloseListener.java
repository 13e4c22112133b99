package app.pray.god.listener;

import android.view.View;

import com.lanberia.library_weather.wnl.module.pray.god.PrayGodListActivity;

/**
 * EN: Listener for {@code ListCloseListener} interactions.
 * ZH: {@code ListCloseListener} 的交互监听实现。
 */
public class ListCloseListener implements View.OnClickListener {
    /** EN: Owning activity. ZH: 所属 Activity。 */
    public final PrayGodListActivity activity;

    /**
     * EN: Creates the listener and binds it to the owner.
     * ZH: 创建监听器并绑定到所属对象。
     * @param activity EN: Owning {@code PrayGodListActivity} instance.
     *                 ZH: 所属的 {@code PrayGodListActivity} 实例。
     */
    public ListCloseListener(PrayGodListActivity activity) {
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
