/*
 * Fetches a splash ad and shows it in the inherited container as soon as it loads, with no
 * separate show step. SplashDirectListener forwards dismiss, exposure, click and no-ad events to
 * SplashAdListener. It also runs its onLoaded hook when the fetch completes.
 */
package app.ad.loader

import app.ad.listener.SplashAdListener
import ad.loader.FeedAdLoader
import androidx.fragment.app.FragmentActivity
import com.app.library.ad.adsdk.gdt.download.DownloadConfirmHelper
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError

class SplashDirectLoader : FeedAdLoader() {

    override fun loadAd(activity: FragmentActivity, callback: SplashAdListener?) {
        if (activity.isFinishing) {
            return
        }
        val listener = SplashDirectListener(callback)
        val splashAd = SplashAD(activity, sdkPlaceId, listener)
        // The listener must exist before SplashAD is built, so the show action is attached
        // afterwards. It has to be set before fetchAdOnly, or onADLoaded could find it null.
        listener.onLoaded = { splashAd.showAd(container) }
        if (cacheEnabled) {
            splashAd.setDownloadConfirmListener(DownloadConfirmHelper.listener)
        }
        splashAd.fetchAdOnly()
        // showAd is called from onADLoaded, once the fetch has finished.
    }

    override fun release() {

    }

    class SplashDirectListener(val callback: SplashAdListener?) : SplashADListener {

        var onLoaded: (() -> Unit)? = null

        override fun onADLoaded(expireTimestamp: Long) {
            onLoaded?.invoke()
        }

        override fun onADDismissed() {
            callback?.onAdDismiss()
        }

        override fun onADTick(millisUntilFinished: Long) {

        }

        override fun onADPresent() {

        }

        override fun onADExposure() {
            // Unlike SplashAdLoader, the show is reported on exposure rather than on present.
            callback?.onAdShow()
        }

        override fun onNoAD(error: AdError?) {
            val errorCode = error?.errorCode ?: -1002
            val errorMsg = error?.errorMsg ?: "无日志返回"
            callback?.onAdError(errorCode, errorMsg)
        }

        override fun onADClicked() {
            callback?.onAdClicked()
        }

    }
}
