package app.core.weather.wnl.module.pray.light;

import com.lanberia.library_weather.wnl.module.pray.light.PrayLightWishActivity;

/** The wisher's name field of a lamp wish: warns at 10 characters, as the god wish's does. */
public class WishNameTextWatcher extends common.app.weather.wnl.module.pray.god.WishNameTextWatcher {
    public WishNameTextWatcher(PrayLightWishActivity activity) {
        super(null);
    }
}
