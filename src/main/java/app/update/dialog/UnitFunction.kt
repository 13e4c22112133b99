/*
 * A shared no-op function object; invoking it does nothing at all.
 */
package app.update.dialog

object UnitFunction : () -> Unit {
    override fun invoke() {

    }
}
