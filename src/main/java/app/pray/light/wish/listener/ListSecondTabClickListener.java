/*
 * Switches the list screen to the second tab. It jumps the pager to page 1 without animation and
 * marks tab 1 selected.
 */
package app.pray.light.wish.listener;

import android.view.View;

import com.lanberia.library_weather.wnl.module.pray.light.PrayLightListActivity;

public class ListSecondTabClickListener implements View.OnClickListener {

    public final PrayLightListActivity activity;

    public ListSecondTabClickListener(PrayLightListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A click on a tab that is already selected does nothing.
        if (!activity.myListTab.isSelected()) {
            activity.viewPager.setCurrentItem(1, false);
            activity.selectTab(1);
        }
    }
}
