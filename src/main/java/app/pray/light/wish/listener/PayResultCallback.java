/*
 * Does nothing with any Lottie result it receives and keeps no activity reference.
 */
package app.pray.light.wish.listener;

import com.lanberia.library_weather.wnl.module.pray.light.PrayLightPayActivity;

import com.airbnb.lottie.LottieListener;

public class PayResultCallback implements LottieListener {

    public PayResultCallback(PrayLightPayActivity activity) {
    }

    @Override
    public void onResult(Object o) {

    }
}
