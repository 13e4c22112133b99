/*
 * Hides the logo once a fade animator finishes; only the end callback does anything, and the other
 * three callbacks are empty.
 */
package app.fortune.answer

import android.animation.Animator
import android.view.View
import com.lanberia.library_weather.wnl.module.qian.LingQianActivity

class LingQianHideAnimatorListener(private val activity: LingQianActivity) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        // GONE is used instead of leaving the view transparent, so the faded logo also stops
        // taking layout space.
        activity.binding?.ivLogo?.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {
        // no-op
    }

    override fun onAnimationRepeat(animation: Animator) {
        // no-op
    }

    override fun onAnimationStart(animation: Animator) {
        // no-op
    }
}
