/*
 * Swallows every failure of the light-detail request. The constructor keeps no reference to the
 * activity it receives.
 */
package app.pray.light.wish.listener;

import com.lanberia.library_weather.wnl.module.pray.light.PrayLightDetailActivity;

import io.reactivex.rxjava3.functions.Consumer;

public class DetailErrorConsumer implements Consumer<Throwable> {

    public DetailErrorConsumer(PrayLightDetailActivity activity) {

    }

    @Override
    public void accept(Throwable throwable) throws Throwable {
        // Errors are ignored
    }
}
