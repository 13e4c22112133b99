/*
 * Passes a continue-pay API response to the pay activity's static applyContinuePayData helper. It
 * acts as the success path of an RxJava subscription.
 */
package app.pray.light.wish.listener;

import d.w.e.f.response.ApiResponse2;

import com.lanberia.library_weather.wnl.module.pray.light.PrayLightPayActivity;
import com.lanberia.library_weather.wnl.module.pray.light.dto.DTOLightContinuePayData;

import io.reactivex.rxjava3.functions.Consumer;

public class ContinuePayConsumer implements Consumer<ApiResponse2<DTOLightContinuePayData>> {

    public final PrayLightPayActivity activity;

    public ContinuePayConsumer(PrayLightPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(ApiResponse2<DTOLightContinuePayData> response) throws Throwable {
        // A null response is dropped. A non-null one is forwarded even when its data field is
        // null.
        if (response != null) {
            PrayLightPayActivity.applyContinuePayData(activity, response.data);
        }
    }
}
