/*
 * Selection callback for VipPageAdapter whose body adds nothing beyond holding a reference to the
 * VipActivity.
 */
package vip.callback;

import com.lanberia.library_weather.vip.VipActivity;
import com.lanberia.library_weather.vip.adapter.VipPageAdapter;

public class VipPageAdapterListener implements VipPageAdapter.SelectionCallback {

    public final VipActivity activity;

    public VipPageAdapterListener(VipActivity activity) {
        this.activity = activity;
    }
}
