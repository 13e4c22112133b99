/*
 * Handles the title-bar back button on the light detail screen. It always finishes the activity,
 * and when entryFrom is 1 it first opens the light list for the current wish.
 */
package app.pray.light.wish.listener;

import com.lanberia.library_ui.app.TitleBar;
import com.lanberia.library_weather.wnl.module.pray.light.PrayLightDetailActivity;

import com.alibaba.android.arouter.launcher.ARouter;

public class DetailBackListener implements TitleBar.LeftButtonListener {

    public final PrayLightDetailActivity activity;

    public DetailBackListener(PrayLightDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        // Any entryFrom value other than 1 only closes the screen.
        if (1 == activity.entryFrom) {
            int wishId = activity.wishId;
            // Go back to the light list of this wish
            if (wishId != 0) {
                // A wishId of 0 skips this navigation. light_mode is always sent as 1.
                ARouter.getInstance().build("/pray/lightList").withInt("wish_id", wishId).withInt("light_mode", 1).navigation();
            }
            activity.finish();
        } else {
            activity.finish();
        }
    }
}
