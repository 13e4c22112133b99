package common.util.ui.view.helper;

import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

/** God wish pages: bold labels, the saved wisher's name and the incense level's animation. */
public class GodWishViewHelper {
    public static void boldText(TextView textView) {
        app.view.widget.style.util.GodPageViewHelper.setTextBold(textView);
    }

    public static String getDefaultWishName() {
        return app.common.util.view.ext.PrayLightHelper.getDefaultWishName();
    }

    public static void playLevelAnim(LottieAnimationView view, int level) {
        app.view.widget.style.util.GodPageViewHelper.setLottieLevel(view, level);
    }
}
