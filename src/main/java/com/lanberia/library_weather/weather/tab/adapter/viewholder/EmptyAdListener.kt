/*
 * Implements AdEventListener with empty handlers, so ad errors, dismissals and shows are ignored.
 */
package com.lanberia.library_weather.weather.tab.adapter.viewholder

import app.ad.listener.AdEventListener

/**
 * Empty AdListener
 */
class EmptyAdListener : AdEventListener {
    override fun onAdError(code: Int, message: String?) {
    }

    override fun onAdDismiss() {
    }

    override fun onAdShow() {
    }
}
