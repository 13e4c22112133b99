package weather.widget.tab;

import com.lanberia.library_weather.weather.widget.WeatherTabBg;

import d.c.a.g_2;
import d.c.a.o;

/**
 * Forwards a load result to WeatherTabBg as the first Lottie animation; pairs with
 * TabBgRefreshListener, which handles the second.
 */
public final class TabBgUpdateListener implements o {
    public final WeatherTabBg tabBg;

    public TabBgUpdateListener(WeatherTabBg tabBg) {
        this.tabBg = tabBg;
    }

    @Override
    public final void a(g_2 result) {
        WeatherTabBg.onFirstLottieLoaded(this.tabBg, result);
    }
}
