/*
 * Callback that does nothing when invoked, with one shared reusable instance.
 */
package ad.core

class EmptyUnitCallback : () -> Unit {
    override fun invoke() {}
    companion object {
        val instance = EmptyUnitCallback()
    }
}
