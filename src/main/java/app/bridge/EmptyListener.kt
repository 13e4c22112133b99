/*
 * An event listener whose destroy call does nothing.
 */
package app.bridge

import ad.provider.OnEventListener

class EmptyListener : OnEventListener {
    override fun destroy() {}
}
