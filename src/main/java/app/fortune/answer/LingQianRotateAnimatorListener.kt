/*
 * Runs the cup-throwing step. When the driving animator starts, the cups container is shown and
 * both cup images run the supplied rotate animation. When it ends, the rotation is cleared, one
 * result text is chosen from the activity's shake count, and the operation row is shown.
 */
package app.fortune.answer

import android.animation.Animator
import android.view.View
import android.view.animation.RotateAnimation
import com.lanberia.library_weather.wnl.module.qian.LingQianActivity

class LingQianRotateAnimatorListener(
    private val activity: LingQianActivity,
    private val animation: RotateAnimation?
) :
    Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        // 关闭动画
        val binding = activity.binding
        binding?.ivCupLeft?.clearAnimation()
        binding?.ivCupRight?.clearAnimation()

        // 显示结果
        val count = activity.shakeCount
        // The count maps to three outcomes: 0 shows none, 1 or 2 shows partial, and 3 or more
        // shows complete. A negative count also falls through to complete.
        if (count == 0) {
            binding?.tvResultNone?.visibility = View.VISIBLE
        } else if (count in 1..2) {
            binding?.tvResultPartial?.visibility = View.VISIBLE
        } else {
            binding?.tvResultComplete?.visibility = View.VISIBLE
        }

        binding?.llOperation?.visibility = View.VISIBLE
    }

    override fun onAnimationCancel(animation: Animator) {
        // no-op
    }

    override fun onAnimationRepeat(animation: Animator) {
        // no-op
    }

    override fun onAnimationStart(animation: Animator) {
        // 显示摇晃动画
        val binding = activity.binding
        binding?.rlCups?.visibility = View.VISIBLE

        binding?.ivCupLeft?.startAnimation(this.animation)
        binding?.ivCupRight?.startAnimation(this.animation)
    }
}
