/*
 * Unwraps a successful light-detail response and passes its info object to the detail activity's
 * static showDetailInfo.
 */
package app.pray.light.wish.listener;

import d.w.e.f.response.ApiResponse2;

import com.lanberia.library_weather.wnl.module.pray.light.PrayLightDetailActivity;
import com.lanberia.library_weather.wnl.module.pray.light.dto.DTOLightDetailData;

import io.reactivex.rxjava3.functions.Consumer;

public class DetailDataConsumer implements Consumer<ApiResponse2<DTOLightDetailData>> {

    public final PrayLightDetailActivity activity;

    public DetailDataConsumer(PrayLightDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(ApiResponse2<DTOLightDetailData> response) throws Throwable {
        // If the response or its data is null, nothing is shown. The result of getInfo() is passed
        // on without its own check.
        if (response != null && response.data != null) {
            PrayLightDetailActivity.showDetailInfo(activity, response.data.getInfo());
        }
    }
}
