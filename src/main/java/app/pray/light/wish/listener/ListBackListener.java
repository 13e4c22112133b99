/*
 * Handles the title-bar back button on the light list screen by finishing that activity, with no
 * navigation or other state change.
 */
package app.pray.light.wish.listener;

import com.lanberia.library_ui.app.TitleBar;
import com.lanberia.library_weather.wnl.module.pray.light.PrayLightListActivity;

public class ListBackListener implements TitleBar.LeftButtonListener {

    public final PrayLightListActivity activity;

    public ListBackListener(PrayLightListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
