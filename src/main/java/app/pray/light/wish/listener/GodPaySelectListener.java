/*
 * Marks the tapped god payment option as selected by storing its position in the activity's
 * godPayAdapter and redrawing the list.
 */
package app.pray.light.wish.listener;

import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.lanberia.library_weather.wnl.module.pray.light.PrayLightWishActivity;

/**
 * 神明支付项选择监听器
 */
public class GodPaySelectListener implements BaseViewHolder.OnItemClickListener {
    private final PrayLightWishActivity activity;

    public GodPaySelectListener(PrayLightWishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(Object data, int position) {
        activity.godPayAdapter.selectedPosition = position;
        // The whole list is rebound so the previously selected row also redraws as unselected; the
        // clicked data itself is not used.
        activity.godPayAdapter.notifyDataSetChanged();
    }
}
