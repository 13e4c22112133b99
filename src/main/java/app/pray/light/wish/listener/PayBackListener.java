/*
 * Handles the title-bar back button on the pay screen by finishing that activity, with no
 * navigation or other state change.
 */
package app.pray.light.wish.listener;

import com.lanberia.library_ui.app.TitleBar;
import com.lanberia.library_weather.wnl.module.pray.light.PrayLightPayActivity;

public class PayBackListener implements TitleBar.LeftButtonListener {

    public final PrayLightPayActivity activity;

    public PayBackListener(PrayLightPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
