/*
 * Declares a listener contract with a single no-argument destroy method.
 */
package ad.provider

interface OnEventListener {
    fun destroy()
}
