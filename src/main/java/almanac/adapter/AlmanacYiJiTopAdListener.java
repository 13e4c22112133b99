/*
 * Ad callbacks for the top row of the YiJi detail list: a shown ad makes the holder's ad container
 * visible and a dismissed one hides it again. Errors and feed failures leave it unchanged.
 */
package almanac.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.lanberia.library_weather.wnl.module.almanac.adapter.AlmanacYiJiDetailAdapter;

import app.ad.listener.AdEventListener;
import app.ad.listener.FragmentAdListener;

public class AlmanacYiJiTopAdListener implements AdEventListener, FragmentAdListener {

    public final AlmanacYiJiDetailAdapter.AlmanacYiJiTopViewHolder holder;

    public AlmanacYiJiTopAdListener(AlmanacYiJiDetailAdapter.AlmanacYiJiTopViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAdDismiss() {
        // The same container is toggled both ways, so a show after a dismiss restores it; the null
        // check skips holders without that view.
        if (holder.adContainer != null) {
            holder.adContainer.setVisibility(View.GONE);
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
