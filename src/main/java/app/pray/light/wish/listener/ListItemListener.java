/*
 * Accepts item clicks from the light list fragment and ignores both the item and the position. It
 * keeps no fragment reference.
 */
package app.pray.light.wish.listener;

import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.lanberia.library_weather.wnl.module.pray.light.PrayLightListFragment;

public class ListItemListener implements BaseViewHolder.OnItemClickListener {

    public ListItemListener(PrayLightListFragment fragment) {

    }

    @Override
    public void onItemClick(Object o, int position) {
    }
}
