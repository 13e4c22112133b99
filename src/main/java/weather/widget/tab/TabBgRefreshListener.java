/*
 * Lottie callback that passes each loaded composition to WeatherTabBg.onSecondLottieLoaded,
 * together with the WeatherTabBg given at construction.
 */
package weather.widget.tab;

import com.lanberia.library_weather.weather.widget.WeatherTabBg;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;

public final class TabBgRefreshListener implements LottieOnCompositionLoadedListener {
    public final WeatherTabBg tabBg;

    public TabBgRefreshListener(WeatherTabBg tabBg) {
        this.tabBg = tabBg;
    }

    @Override
    public final void onCompositionLoaded(LottieComposition result) {
        // The handler is static, so the target view is passed explicitly.
        WeatherTabBg.onSecondLottieLoaded(this.tabBg, result);
    }
}
