package app.bridge

import app.core.ad.api.event.OnEventListener

/**
 * No-op listener for callers that need a non-null OnEventListener.
 */
class EmptyListener : OnEventListener {
    override fun onEvent() {}
}
