/*
 * RxJava consumer for the invite god list. It casts the emitted value to an ApiResponse2 of
 * DTOInviteGodList and passes its data straight to updateGodList, without checking the code or
 * whether data is null.
 */
package app.pray.god.listener;

import com.lanberia.library_weather.wnl.module.pray.god.PrayGodInviteActivity;
import com.lanberia.library_weather.wnl.module.pray.god.dto.DTOInviteGodList;

import d.w.e.f.response.ApiResponse2;

import io.reactivex.rxjava3.functions.Consumer;

public class PrayGodInviteConsumer implements Consumer {

    public final PrayGodInviteActivity activity;

    public PrayGodInviteConsumer(PrayGodInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) throws Throwable {
        ApiResponse2<DTOInviteGodList> response = (ApiResponse2<DTOInviteGodList>) o;
        PrayGodInviteActivity.updateGodList(activity, response.data);
    }
}
