/*
 * Mirrors ad visibility into MainActivity.adShowing, setting it when the ad shows and clearing it
 * on either dismiss or error.
 */
package app.permission

import app.ad.listener.AdCallback
import com.lanberia.jimiweather.home.MainActivity

class MainAdListener(private val activity: MainActivity) : AdCallback {
    override fun onAdShow() {
        activity.adShowing = true
    }

    override fun onAdDismiss() {
        activity.adShowing = false
    }

    override fun onAdError(code: Int, message: String?) {
        activity.adShowing = false
    }
}
