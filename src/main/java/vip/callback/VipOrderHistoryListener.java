/*
 * Title bar right-button handler that opens the order history page through the ARouter route
 * "/vip/orderHistory"; the activity argument is ignored.
 */
package vip.callback;

import com.lanberia.library_ui.app.TitleBar;
import com.lanberia.library_weather.vip.VipActivity;

import com.alibaba.android.arouter.launcher.ARouter;

public class VipOrderHistoryListener implements TitleBar.RightButtonListener {

    public VipOrderHistoryListener(VipActivity activity) {
        
    }

    @Override
    public void onClick() {
        ARouter.getInstance().build("/vip/orderHistory").navigation();
    }
}
