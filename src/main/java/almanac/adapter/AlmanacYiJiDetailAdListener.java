/*
 * Ad callbacks for the ad row of the YiJi detail list. They toggle that holder's views as the ad
 * shows or is dismissed, while errors and feed failures leave the views as they are.
 */
package almanac.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.lanberia.library_weather.wnl.module.almanac.adapter.AlmanacYiJiDetailAdapter;

import app.ad.listener.AdEventListener;
import app.ad.listener.FragmentAdListener;

public class AlmanacYiJiDetailAdListener implements AdEventListener, FragmentAdListener {

    public final AlmanacYiJiDetailAdapter.AlmanacYiJiDetailAdViewHolder holder;

    public AlmanacYiJiDetailAdListener(AlmanacYiJiDetailAdapter.AlmanacYiJiDetailAdViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAdDismiss() {
        // Dismiss hides the whole card, but show only reveals the inner container, so a card
        // hidden by a dismiss stays hidden after a later show.
        if (holder.cardView != null) {
            holder.cardView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdShow() {
        if (holder.adContainer != null) {
            holder.adContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdError(int code, @Nullable String message) {

    }

    /** The feed loader's failure: like an error, it changes nothing. */
    @Override
    public void onFail() {
    }
}
