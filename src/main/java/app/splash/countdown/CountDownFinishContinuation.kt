/*
 * Wraps an optional finish action that finish runs if present.
 */
package app.splash.countdown

class CountDownFinishContinuation(private val onFinish: (() -> Unit)?) {

    fun finish() {
        onFinish?.invoke()
    }
}
