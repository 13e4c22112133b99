package app.pray.light.wish.listener;

import com.lanberia.library_weather.wnl.module.pray.light.PrayLightPayActivity;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Shows the same order-failed dialog through the activity's static showDialog whenever order
 * creation fails, whatever the exception.
 */
public class PayErrorConsumer implements Consumer<Throwable> {

    public final PrayLightPayActivity activity;

    public PayErrorConsumer(PrayLightPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Throwable {
        PrayLightPayActivity.showDialog(activity, "下单失败，请稍后重试");
    }
}
