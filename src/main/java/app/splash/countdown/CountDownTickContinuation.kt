/*
 * Binds a seconds-left value to a tick handler that tick invokes.
 */
package app.splash.countdown

class CountDownTickContinuation(private val secondsLeft: Int, private val onTick: (Int) -> Unit) {

    fun tick() {
        onTick(secondsLeft)
    }
}
