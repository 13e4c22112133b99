package app.ui.view.helper.util

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

/**
 * Guide animations of the fortune-stick page: kind 1 is the tapping hand (assets god/pray_hand),
 * played in a loop beside the action text.
 */
object GuideAnimationUtils {

    fun bindLottie(view: LottieAnimationView?, kind: Int) {
        if (view == null || kind != 1) return
        view.setAnimation("god/pray_hand/data.json")
        view.repeatCount = LottieDrawable.INFINITE
        view.playAnimation()
    }
}
