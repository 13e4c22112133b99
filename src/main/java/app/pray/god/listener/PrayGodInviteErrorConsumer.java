/*
 * RxJava error consumer for the invite screen; it ignores both the activity and every error it
 * receives.
 */
package app.pray.god.listener;

import com.lanberia.library_weather.wnl.module.pray.god.PrayGodInviteActivity;

import io.reactivex.rxjava3.functions.Consumer;

public class PrayGodInviteErrorConsumer implements Consumer {

    public PrayGodInviteErrorConsumer(PrayGodInviteActivity activity) {

    }

    @Override
    public void accept(Object o) throws Throwable {

    }
}
