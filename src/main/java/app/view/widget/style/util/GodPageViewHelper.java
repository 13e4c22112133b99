package app.view.widget.style.util;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

/** God pages: bold labels, and the god's background animation shown once incense is offered. */
public class GodPageViewHelper {
    public static void setTextBold(TextView textView) {
        textView.getPaint().setFakeBoldText(true);
    }

    /**
     * Shows and loops the background animation for an incense level above 0 (callers skip 0); the
     * animation itself is the one the layout gives the view.
     */
    public static void setLottieLevel(LottieAnimationView view, int level) {
        view.setVisibility(View.VISIBLE);
        view.setRepeatCount(ValueAnimator.INFINITE);
        view.playAnimation();
    }
}
