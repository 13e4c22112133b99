/*
 * Shows one ad section. bind makes the card and its container visible, then hands both views,
 * along with the tab item, to the ad binder to fill. When no binder is set, bind only changes
 * their visibility.
 */
package com.lanberia.weather.module.forty.adapter.viewholder;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.lanberia.weather.R;
import com.lanberia.weather.module.forty.adapter.FortyTabAdapter;

public class FortyAdViewHolder extends BaseFortyViewHolder {

    public CardView adCard;
    public FrameLayout adContainer;

    public FortyAdViewHolder(@NonNull View itemView) {
        super(itemView);
        this.adContainer = itemView.findViewById(R.id.frame_ad_container);
        this.adCard = itemView.findViewById(R.id.card_ad);

    }

    @Override
    public void bind(FortyTabAdapter.FortyTabItem data, int position) {
        // Both views are made visible on each bind, before the binder runs, so the binder always
        // starts from a shown card.
        if (this.adContainer != null) {
            this.adContainer.setVisibility(View.VISIBLE);
            this.adCard.setVisibility(View.VISIBLE);
        }
        //设置广告
        if (this.adBinder != null) {
            this.adBinder.bindAd(data, this.adCard, this.adContainer);
        }
    }
}
