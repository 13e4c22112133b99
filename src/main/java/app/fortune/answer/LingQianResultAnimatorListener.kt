/*
 * Drives the result card of a draw. When the animation starts, the result panel is shown with its
 * horizontal offset set to zero. When it ends, the panel is filled with the drawn slip's sort text
 * and a fixed tip, and then the operation row and next-step button appear.
 */
package app.fortune.answer

import android.animation.Animator
import android.view.View
import com.lanberia.library_weather.wnl.module.qian.LingQianActivity

class LingQianResultAnimatorListener(private val activity: LingQianActivity) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        val binding = activity.binding
        binding?.tvResultTitle?.let { titleTv ->
            val sort = activity.selectedQian?.sort
            titleTv.text = "你摇到了$sort"
        }
        binding?.tvResultTip?.text = "需连续掷出三次圣杯之后，此签才算是灵签"
        binding?.llOperation?.visibility = View.VISIBLE
        binding?.tvNextStep?.visibility = View.VISIBLE
    }

    override fun onAnimationCancel(animation: Animator) {
        // no-op
    }

    override fun onAnimationRepeat(animation: Animator) {
        // no-op
    }

    override fun onAnimationStart(animation: Animator) {
        val binding = activity.binding
        binding?.rlResult?.translationX = 0f
        binding?.rlResult?.visibility = View.VISIBLE
    }
}
