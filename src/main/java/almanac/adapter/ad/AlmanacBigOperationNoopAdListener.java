/*
 * Every callback is empty, so ad show, dismiss and error events leave the
 * AlmanacBigOperationAdViewHolder untouched; the constructor keeps no reference to it.
 */
package almanac.adapter.ad;

import androidx.annotation.Nullable;

import com.lanberia.library_weather.wnl.module.almanac.adapter.viewholder.AlmanacBigOperationAdViewHolder;

import app.ad.listener.AdEventListener;

public class AlmanacBigOperationNoopAdListener implements AdEventListener {

    public AlmanacBigOperationNoopAdListener(AlmanacBigOperationAdViewHolder holder) {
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
