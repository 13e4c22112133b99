/*
 * Ad callbacks for the almanac SDK ad row: showing makes the holder's ad container visible,
 * dismissing hides it, and errors change nothing.
 */
package almanac.adapter.ad;

import android.view.View;

import androidx.annotation.Nullable;

import com.lanberia.library_weather.wnl.module.almanac.adapter.viewholder.AlmanacSdkAdViewHolder;

import app.ad.listener.AdEventListener;

public class AlmanacSdkAdListener implements AdEventListener {

    public final AlmanacSdkAdViewHolder holder;

    public AlmanacSdkAdListener(AlmanacSdkAdViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAdDismiss() {
        // The null check lets holders whose layout has no container ignore both callbacks; since
        // one view is toggled both ways, a later show undoes a dismiss.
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
}
