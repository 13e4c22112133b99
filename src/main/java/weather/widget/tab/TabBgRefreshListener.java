package weather.widget.tab;

import com.lanberia.library_weather.weather.widget.WeatherTabBg;

import d.c.a.g_2;
import d.c.a.o;

/**
 * Forwards a load result to WeatherTabBg as the second Lottie animation; pairs with
 * TabBgUpdateListener, which handles the first.
 */
public final class TabBgRefreshListener implements o {
    public final WeatherTabBg tabBg;

    public TabBgRefreshListener(WeatherTabBg tabBg) {
        this.tabBg = tabBg;
    }

    @Override
    public final void a(g_2 result) {
        WeatherTabBg.onSecondLottieLoaded(this.tabBg, result);
    }
}
