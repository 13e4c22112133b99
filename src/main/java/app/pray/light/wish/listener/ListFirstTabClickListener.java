/*
 * Switches the list screen to the first tab. It jumps the pager to page 0 without animation and
 * marks tab 0 selected.
 */
package app.pray.light.wish.listener;

import android.view.View;

import com.lanberia.library_weather.wnl.module.pray.light.PrayLightListActivity;

public class ListFirstTabClickListener implements View.OnClickListener {

    public final PrayLightListActivity activity;

    public ListFirstTabClickListener(PrayLightListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A click on a tab that is already selected does nothing.
        if (!activity.listTab.isSelected()) {
            activity.viewPager.setCurrentItem(0, false);
            activity.selectTab(0);
        }
    }
}
