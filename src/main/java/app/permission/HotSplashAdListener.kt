/*
 * Finishes HotSplashActivity on the second of two signals that share its hasResumed flag. An ad
 * dismiss or error finishes the activity if the flag is already set, and otherwise only sets it.
 */
package app.permission

import app.ad.listener.SplashAdListener
import com.lanberia.jimiweather.home.HotSplashActivity

class HotSplashAdListener(private val activity: HotSplashActivity) : SplashAdListener {
    override fun onAdShow() {}

    override fun onAdClicked() {}

    override fun onAdDismiss() {
        if (activity.hasResumed) {
            activity.finish()
        } else {
            activity.hasResumed = true
        }
    }

    override fun onAdError(code: Int, message: String?) {
        if (activity.hasResumed) {
            activity.finish()
        } else {
            activity.hasResumed = true
        }
    }
}
