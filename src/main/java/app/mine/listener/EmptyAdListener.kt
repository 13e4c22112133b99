/*
 * Ad event listener whose three callbacks all do nothing when called.
 */
package app.mine.listener

import app.ad.listener.AdEventListener

class EmptyAdListener : AdEventListener {
    override fun onAdError(code: Int, msg: String?) {

    }

    override fun onAdDismiss() {

    }

    override fun onAdShow() {

    }

}
