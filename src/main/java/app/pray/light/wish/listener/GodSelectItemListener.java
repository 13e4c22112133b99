/*
 * Handles a click in the pay screen's payment-method list by making the clicked row the selection
 * and redrawing the list.
 */
package app.pray.light.wish.listener;

import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.lanberia.library_weather.wnl.module.pray.light.PrayLightPayActivity;

public class GodSelectItemListener implements BaseViewHolder.OnItemClickListener {

    public final PrayLightPayActivity activity;

    public GodSelectItemListener(PrayLightPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(Object o, int position) {
        String payType = ((String) o);

        // PaySubmitClickListener reads this selectedPosition to pick the payment method sent with
        // the order.
        activity.payTypeAdapter.selectedPosition = position;
        activity.payTypeAdapter.notifyDataSetChanged();
    }
}
