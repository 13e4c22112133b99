/*
 * Title bar left-button handler that closes the order history screen by calling finish on the
 * activity given at construction.
 */
package vip.callback;

import com.lanberia.library_ui.app.TitleBar;
import com.lanberia.library_weather.vip.OrderHistoryActivity;

public class OrderHistoryBackListener implements TitleBar.LeftButtonListener {

    public final OrderHistoryActivity activity;

    public OrderHistoryBackListener(OrderHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
