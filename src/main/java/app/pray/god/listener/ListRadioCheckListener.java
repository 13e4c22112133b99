package app.pray.god.listener;

import android.widget.RadioGroup;

import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.module.pray.god.PrayGodListActivity;

/**
 * EN: Listener for {@code ListRadioCheckListener} interactions.
 * ZH: {@code ListRadioCheckListener} 的交互监听实现。
 */
public class ListRadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    /** EN: Owning activity. ZH: 所属 Activity。 */
    public final PrayGodListActivity activity;

    /**
     * EN: Creates the listener and binds it to the owner.
     * ZH: 创建监听器并绑定到所属对象。
     * @param activity EN: Owning {@code PrayGodListActivity} instance.
     *                 ZH: 所属的 {@code PrayGodListActivity} 实例。
     */
    public ListRadioCheckListener(PrayGodListActivity activity) {
        this.activity = activity;
    }

    /**
     * EN: Handles click or action event.
     * ZH: 处理点击或操作事件。
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (R.id.rb_dao == checkedId) {
            if (activity.viewPager.getChildCount() > 0) {
                activity.viewPager.setCurrentItem(0);
            }
        } else if (R.id.rb_fo == checkedId) {
            if (activity.viewPager.getChildCount() > 1) {
                activity.viewPager.setCurrentItem(1);
            }
        }
    }
}
