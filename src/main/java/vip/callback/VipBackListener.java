/*
 * Title bar left-button handler for the VIP screen; a click finishes the VipActivity passed in at
 * construction.
 */
package vip.callback;

import com.lanberia.library_ui.app.TitleBar;
import com.lanberia.library_weather.vip.VipActivity;

public class VipBackListener implements TitleBar.LeftButtonListener {

    public final VipActivity activity;

    public VipBackListener(VipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
