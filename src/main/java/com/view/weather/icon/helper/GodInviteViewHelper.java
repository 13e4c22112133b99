package com.view.weather.icon.helper;

import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

/** God invite page: bold texts and the incense level's background animation. */
public class GodInviteViewHelper {
    public static void styleText(TextView textView) {
        app.view.widget.style.util.GodPageViewHelper.setTextBold(textView);
    }

    public static void showLevelAnimation(LottieAnimationView view, int level) {
        app.view.widget.style.util.GodPageViewHelper.setLottieLevel(view, level);
    }
}
