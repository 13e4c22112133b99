/*
 * Handles the title-bar back button on the wish screen by finishing that activity, with no
 * navigation or other state change.
 */
package app.pray.light.wish.listener;

import com.lanberia.library_ui.app.TitleBar;
import com.lanberia.library_weather.wnl.module.pray.light.PrayLightWishActivity;

public class WishBackListener implements TitleBar.LeftButtonListener {

    public final PrayLightWishActivity activity;

    public WishBackListener(PrayLightWishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
