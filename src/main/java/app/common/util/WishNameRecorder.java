package app.common.util;

import app.platform.base.storage.prefs.WishPreferences;

/** Keeps the wisher's name of a god wish for the next wish form. */
public class WishNameRecorder {
    public static void recordWishName(String wishName) {
        WishPreferences.saveWishPeople(wishName);
    }
}
