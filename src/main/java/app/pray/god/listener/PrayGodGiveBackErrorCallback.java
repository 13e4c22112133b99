/*
 * Lottie listener tied to the give-back screen; the constructor keeps no reference to the activity
 * and onResult takes no action.
 */
package app.pray.god.listener;

import com.lanberia.library_weather.wnl.module.pray.god.PrayGodGiveBackActivity;

import com.airbnb.lottie.LottieListener;

/**
 * 还愿报错回调
 */
public class PrayGodGiveBackErrorCallback implements LottieListener {

    public PrayGodGiveBackErrorCallback(PrayGodGiveBackActivity giveBackActivity) {

    }

    @Override
    public void onResult(Object o1) {

    }

}
