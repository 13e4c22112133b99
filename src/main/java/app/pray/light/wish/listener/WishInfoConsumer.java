/*
 * Passes the data of a successful wish-info response to the wish activity's static showWishInfo.
 */
package app.pray.light.wish.listener;

import d.w.e.f.response.ApiResponse2;

import com.lanberia.library_weather.wnl.module.pray.light.PrayLightWishActivity;
import com.lanberia.library_weather.wnl.module.pray.light.dto.DTOLightWishInfoData;

import io.reactivex.rxjava3.functions.Consumer;

public class WishInfoConsumer implements Consumer<ApiResponse2<DTOLightWishInfoData>> {

    public final PrayLightWishActivity activity;

    public WishInfoConsumer(PrayLightWishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(ApiResponse2<DTOLightWishInfoData> response) throws Throwable {
        // A null data field leaves the screen unchanged. The response object itself is used
        // without a null check.
        if (response.data != null) {
            PrayLightWishActivity.showWishInfo(activity, response.data);
        }
    }
}
