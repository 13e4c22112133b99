/*
 * Lottie callback that passes each loaded composition to WeatherTabBg.onFirstLottieLoaded,
 * together with the WeatherTabBg given at construction.
 */
package weather.widget.tab;

import com.lanberia.library_weather.weather.widget.WeatherTabBg;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;

public final class TabBgUpdateListener implements LottieOnCompositionLoadedListener {
    public final WeatherTabBg tabBg;

    public TabBgUpdateListener(WeatherTabBg tabBg) {
        this.tabBg = tabBg;
    }

    @Override
    public final void onCompositionLoaded(LottieComposition result) {
        // The handler is static, so the target view is passed explicitly.
        WeatherTabBg.onFirstLottieLoaded(this.tabBg, result);
    }
}
