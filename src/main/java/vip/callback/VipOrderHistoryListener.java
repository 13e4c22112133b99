package vip.callback;

import com.lanberia.library_ui.app.TitleBar;
import com.lanberia.library_weather.vip.VipActivity;

import d.e.a.a.d.a_2;

public class VipOrderHistoryListener implements TitleBar.RightButtonListener {

    public VipOrderHistoryListener(VipActivity activity) {
        
    }

    @Override
    public void onClick() {
        a_2.b().a("/vip/orderHistory").navigation();
    }
}
