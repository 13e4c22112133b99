/*
 * Loads an interstitial ad for the inherited sdkPlaceId and shows it as soon as it arrives. No-ad,
 * render and close events go to the optional AdCallback. The SDK listener reads the interstitialAd
 * field, so that field is assigned before loadAD starts the request.
 */
package app.ad.loader

import app.ad.listener.AdCallback
import ad.loader.RewardAdLoader
import androidx.fragment.app.FragmentActivity
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.comm.util.AdError

class InterstitialLoader : RewardAdLoader() {

    var interstitialAd: UnifiedInterstitialAD? = null

    override fun loadAd(activity: FragmentActivity, callback: AdCallback?) {
        // A finishing activity gets no ad, and the callback is never invoked.
        if (activity.isFinishing) {
            return
        }
        interstitialAd = UnifiedInterstitialAD(activity, sdkPlaceId, object : UnifiedInterstitialADListener {

            override fun onADReceive() {
                // Shows only when the SDK still reports the ad as valid; otherwise nothing reaches
                // the callback from this step.
                interstitialAd?.takeIf { it.isValid }?.show()
            }

            override fun onVideoCached() {

            }

            override fun onNoAD(error: AdError?) {
                val errorCode = error?.errorCode ?: -1002
                val errorMsg = error?.errorMsg
                callback?.onAdError(errorCode, errorMsg)
            }

            override fun onADOpened() {

            }

            override fun onADExposure() {

            }

            override fun onADClicked() {

            }

            override fun onADLeftApplication() {

            }

            override fun onRenderSuccess() {
                callback?.onAdShow()
            }

            override fun onADClosed() {
                callback?.onAdDismiss()
            }

            override fun onRenderFail() {
                callback?.onAdError(-7, "渲染失败")
            }

        })
        interstitialAd?.loadAD()
    }

    override fun release() {

    }

}
