/*
 * Keeps the list screen's tab highlight in step with the pager. Only page selection is handled,
 * and the two scroll callbacks are empty.
 */
package app.pray.light.wish.listener;

import androidx.viewpager.widget.ViewPager;

import com.lanberia.library_weather.wnl.module.pray.light.PrayLightListActivity;

public class ListPageChangeListener implements ViewPager.OnPageChangeListener {

    public final PrayLightListActivity activity;

    public ListPageChangeListener(PrayLightListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Position 1 selects the second tab. Every other position, 0 or any later page, selects
        // the first tab.
        if (position == 1) {
            activity.selectTab(1);
        } else {
            activity.selectTab(0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
