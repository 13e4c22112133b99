/*
 * Handles a click in the pay screen's price-option list. It moves the highlight to the clicked
 * option, then applies that option's configuration to the activity.
 */
package app.pray.light.wish.listener;

import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.lanberia.library_weather.wnl.module.pray.light.PrayLightPayActivity;
import com.lanberia.library_weather.wnl.module.pray.light.dto.DTOLightPayConfig;

public class PayConfigItemListener implements BaseViewHolder.OnItemClickListener {

    public final PrayLightPayActivity activity;

    public PayConfigItemListener(PrayLightPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(Object o, int position) {
        DTOLightPayConfig dtoLightPayVipConfig = ((DTOLightPayConfig) o);

        // PaySubmitClickListener reads this selectedPosition to find the pay tag, so the selection
        // must be recorded here before an order is submitted.
        activity.paySelectAdapter.selectedPosition = position;
        activity.paySelectAdapter.notifyDataSetChanged();

        activity.applyPayConfig(dtoLightPayVipConfig);
    }
}
