/*
 * Passes the given value straight to the required tick callback.
 */
package app.info

suspend fun countDownTick(value: Long, onTick: (Long) -> Unit) {
    onTick(value)
}
