/*
 * Does nothing with any Lottie result it receives and keeps no activity reference.
 */
package app.pray.light.wish.listener;

import com.lanberia.library_weather.wnl.module.pray.light.PrayLightDetailActivity;

import com.airbnb.lottie.LottieListener;

public class DetailResultCallback implements LottieListener {

    public DetailResultCallback(PrayLightDetailActivity activity) {

    }

    @Override
    public void onResult(Object o) {

    }
}
