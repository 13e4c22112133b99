/*
 * Animator listener whose four callbacks are all empty, for code that needs a listener instance
 * but reacts to no animation event.
 */
package ui.animation

import android.animation.Animator

class EmptyAnimatorListener : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {

    }

    override fun onAnimationEnd(animator: Animator) {

    }

    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationRepeat(animator: Animator) {

    }
}
