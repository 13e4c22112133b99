/*
 * Ad listener whose every callback does nothing, so attaching it to an ad load changes no view;
 * the constructor takes an AlmanacBigOperationAdViewHolder but stores nothing.
 */
package almanac.adapter.ad;

import androidx.annotation.Nullable;

import com.lanberia.library_weather.wnl.module.almanac.adapter.viewholder.AlmanacBigOperationAdViewHolder;

import app.ad.listener.AdEventListener;

public class AlmanacBigOperationEmptyAdListener implements AdEventListener {

    public AlmanacBigOperationEmptyAdListener(AlmanacBigOperationAdViewHolder holder) {
    }

    @Override
    public void onAdDismiss() {

    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdError(int code, @Nullable String message) {

    }
}
