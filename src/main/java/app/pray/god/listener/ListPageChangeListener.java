package app.pray.god.listener;

import androidx.viewpager.widget.ViewPager;

import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.module.pray.god.PrayGodListActivity;

/**
 * EN: Listener for {@code ListPageChangeListener} interactions.
 * ZH: {@code ListPageChangeListener} 的交互监听实现。
 */
public class ListPageChangeListener implements ViewPager.OnPageChangeListener {
    /** EN: Owning activity. ZH: 所属 Activity。 */
    public final PrayGodListActivity activity;

    /**
     * EN: Creates the listener and binds it to the owner.
     * ZH: 创建监听器并绑定到所属对象。
     * @param activity EN: Owning {@code PrayGodListActivity} instance.
     *                 ZH: 所属的 {@code PrayGodListActivity} 实例。
     */
    public ListPageChangeListener(PrayGodListActivity activity) {
        this.activity = activity;
    }

    /**
     * EN: Called when the scroll state changes.
     * ZH: 滚动状态变化回调，按需处理。
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * EN: Handles view pager scroll callback.
     * ZH: 处理 ViewPager 滚动回调。
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * EN: Called when a page is selected.
     * ZH: 页面被选中回调，同步选中状态。
     */
    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            activity.fromRadioGroup.check(R.id.rb_dao);
        } else {
            activity.fromRadioGroup.check(R.id.rb_fo);
        }
    }
}
