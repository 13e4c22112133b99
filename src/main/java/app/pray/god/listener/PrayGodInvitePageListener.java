/*
 * Keeps the invite screen's title in step with the ViewPager: each selected page's god name from
 * activity.godList is shown, and scroll callbacks are ignored.
 */
package app.pray.god.listener;

import androidx.viewpager.widget.ViewPager;

import com.lanberia.library_weather.wnl.module.pray.god.PrayGodInviteActivity;
import com.lanberia.library_weather.wnl.module.pray.god.dto.DTOInviteGodList;

public class PrayGodInvitePageListener implements ViewPager.OnPageChangeListener {

    public final PrayGodInviteActivity activity;

    public PrayGodInvitePageListener(PrayGodInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Guards against a null list, a position past its end and a null entry. Any of these
        // blanks the title, for example position 3 with a 3-item list.
        if (activity.godList != null && position < activity.godList.size()
                && activity.godList.get(position) != null) {
            DTOInviteGodList.DTOList godInfo = activity.godList.get(position);
            activity.titleText.setText(godInfo.getGodName());
        } else {
            activity.titleText.setText("");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
