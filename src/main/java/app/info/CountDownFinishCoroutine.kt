/*
 * Runs the optional callback, and does nothing when it is null.
 */
package app.info

suspend fun countDownFinish(onFinish: (() -> Unit)?) {
    onFinish?.invoke()
}
