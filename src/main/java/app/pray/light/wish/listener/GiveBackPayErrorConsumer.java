/*
 * Handles any give-back pay load failure with the same retry dialog on the pay activity, without
 * inspecting the throwable.
 */
package app.pray.light.wish.listener;

import com.lanberia.library_weather.wnl.module.pray.light.PrayLightPayActivity;

import io.reactivex.rxjava3.functions.Consumer;

public class GiveBackPayErrorConsumer implements Consumer<Throwable> {

    public final PrayLightPayActivity activity;

    public GiveBackPayErrorConsumer(PrayLightPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Throwable {
        PrayLightPayActivity.showDialog(activity, "加载失败，请稍后重试");
    }
}
