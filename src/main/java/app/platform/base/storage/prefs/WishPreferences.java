package app.platform.base.storage.prefs;

import com.tencent.mmkv.MMKV;

/**
 * The name of the last wisher, saved when a wish is sent, so that the next wish form (god or lamp)
 * starts with it.
 */
public class WishPreferences {
    public static final String KEY_WISH_PEOPLE = "kv_key_wish_people";

    public static void saveWishPeople(String wishPeople) {
        MMKV.defaultMMKV().encode(KEY_WISH_PEOPLE, wishPeople);
    }
}
