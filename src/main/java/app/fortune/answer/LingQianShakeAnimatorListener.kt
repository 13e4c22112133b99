/*
 * Plays the shake sound and chains the animations that follow a draw. On start, it releases any
 * earlier player held by the activity and starts a new one from the shake sound resource. On end,
 * it stops that sound and starts two animators together. One is a one-second logo fade that hides
 * the logo when it finishes; the other is a two-second card reveal that fills in the result when
 * it finishes.
 */
package app.fortune.answer

import android.animation.Animator
import android.animation.ValueAnimator
import android.media.MediaPlayer
import com.lanberia.library_weather.R
import com.lanberia.library_weather.wnl.module.qian.LingQianActivity

class LingQianShakeAnimatorListener(private val activity: LingQianActivity) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        // 停止音效
        val mediaPlayer: MediaPlayer? = activity.mediaPlayer
        if (mediaPlayer?.isPlaying == true) {
            mediaPlayer.stop()
        }

        // 淡出动画
        ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener { valueAnimator: ValueAnimator ->
                LingQianActivity.fadeLogo(activity, valueAnimator)
            }
            addListener(LingQianHideAnimatorListener(activity))
            duration = 1000L
            repeatCount = 0
            start()
        }

        // 结果动画
        ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener { valueAnimator: ValueAnimator ->
                LingQianActivity.animateCardReveal(
                    activity, valueAnimator
                )
            }
            addListener(LingQianResultAnimatorListener(activity))
            duration = 2000L
            repeatCount = 0
            start()
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        // no-op
    }

    override fun onAnimationRepeat(animation: Animator) {
        // no-op
    }

    override fun onAnimationStart(animation: Animator) {
        // 停止音效
        val mediaPlayer: MediaPlayer? = activity.mediaPlayer
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying) mediaPlayer.stop()
            // Reset and release free the old player before a new one replaces it in the activity
            // field, so repeated shakes do not pile up live players.
            mediaPlayer.reset()
            mediaPlayer.release()
        }

        // 音效
        val mp: MediaPlayer? = MediaPlayer.create(activity, R.raw.lingqian_shake).apply {
            activity.mediaPlayer = this
        }
        mp?.start()
    }
}
