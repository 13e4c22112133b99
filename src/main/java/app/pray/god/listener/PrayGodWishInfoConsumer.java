/*
 * RxJava consumer for the wish screen's god info: it casts the value to ApiResponse2 of
 * DTOGodWishInfoData and hands data to fillGodInfo for the stored activity.
 */
package app.pray.god.listener;

import com.lanberia.library_weather.wnl.module.pray.god.PrayGodWishActivity;
import com.lanberia.library_weather.wnl.module.pray.god.dto.DTOGodWishInfoData;

import d.w.e.f.response.ApiResponse2;

import io.reactivex.rxjava3.functions.Consumer;

public class PrayGodWishInfoConsumer implements Consumer {

    public final PrayGodWishActivity activity;

    public PrayGodWishInfoConsumer(PrayGodWishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) throws Throwable {
        ApiResponse2<DTOGodWishInfoData> response = (ApiResponse2<DTOGodWishInfoData>) o;
        // Only a null response is skipped; a response with null data still reaches fillGodInfo.
        if (response != null) {
            PrayGodWishActivity.fillGodInfo(
                    activity, response.data
            );
        }
    }

}
