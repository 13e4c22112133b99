/*
 * Selects a light payment option and shows its configuration on the wish screen. The activity's
 * paySelectAdapter records the tapped position and the list is redrawn.
 */
package app.pray.light.wish.listener;

import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.lanberia.library_weather.wnl.module.pray.light.PrayLightWishActivity;
import com.lanberia.library_weather.wnl.module.pray.light.dto.DTOLightPayConfig;

/**
 * 灯支付项选择监听器
 */
public class LightPaySelectListener implements BaseViewHolder.OnItemClickListener {
    private final PrayLightWishActivity activity;

    public LightPaySelectListener(PrayLightWishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(Object data, int position) {
        // The cast throws ClassCastException if the adapter gives anything but a
        // DTOLightPayConfig; a null passes the cast and goes on to showPayConfig.
        DTOLightPayConfig payConfig = (DTOLightPayConfig) data;
        activity.paySelectAdapter.selectedPosition = position;
        activity.paySelectAdapter.notifyDataSetChanged();
        // 更新
        activity.showPayConfig(payConfig);
    }
}
