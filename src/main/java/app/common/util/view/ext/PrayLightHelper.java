package app.common.util.view.ext;

import android.widget.TextView;

import com.tencent.mmkv.MMKV;

import app.platform.base.storage.prefs.WishPreferences;

/** Lamp pages: the saved wisher's name, and the bold text of the lamp buttons. */
public class PrayLightHelper {
    /** The name saved by the last wish, or "" before any. */
    public static String getDefaultWishName() {
        return MMKV.defaultMMKV().decodeString(WishPreferences.KEY_WISH_PEOPLE, "");
    }

    public static void setButtonStyle(TextView button) {
        button.getPaint().setFakeBoldText(true);
    }
}
