/*
 * Row holder for ads. It looks up the ad container and card once. On bind it shows the container
 * and hands the row model and both views to the AdRenderer stored on the base holder.
 */
package com.lanberia.weather.module.weather.adapter.viewholder;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.lanberia.weather.R;
import com.lanberia.weather.module.weather.adapter.model.BaseWeatherModel;

/**
 * <p>
 *     ad view holder
 * </p>
 */
public class AdViewHolder extends BaseWeatherViewHolder {

    public FrameLayout adContainer;
    public CardView adCard;

    public AdViewHolder(@NonNull View itemView) {
        super(itemView);
        // findViewById returns null when the layout lacks the id, which is why bind checks
        // adContainer before use.
        adContainer = itemView.findViewById(R.id.frame_ad_container);
        adCard = itemView.findViewById(R.id.card_ad);
    }

    @Override
    public void bind(BaseWeatherModel item, int position) {
        // 广告渲染
        if (item != null) {
            if (adContainer != null) {
                adContainer.setVisibility(View.VISIBLE);
            }
            // 渲染广告
            if (adRenderer != null) {
                // With no renderer set through setAdRenderer, the container is still made visible
                // but nothing is drawn into it.
                adRenderer.render(item, adCard, adContainer);
            }
        }
    }
}
