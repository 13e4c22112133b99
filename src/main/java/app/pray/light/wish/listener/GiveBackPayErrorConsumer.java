package app.pray.light.wish.listener;

import com.lanberia.library_weather.wnl.module.pray.light.PrayLightPayActivity;

import io.reactivex.rxjava3.functions.Consumer;

public class GiveBackPayErrorConsumer implements Consumer<Throwable> {

    public GiveBackPayErrorConsumer(PrayLightPayActivity activity) {

    }

    @Override
    public void accept(Throwable throwable) throws Throwable {
        // Errors are ignored
    }
}
