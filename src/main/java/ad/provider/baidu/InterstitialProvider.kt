/*
 * Loads a Baidu express interstitial and shows it as soon as loading finishes. loadAd creates the
 * ad, stores it in interstitialAd, attaches an anonymous listener, applies enabled as the
 * dialog-frame setting and then starts the load. In onADLoaded the stored ad is shown only if it
 * reports isReady; otherwise the callback gets error -2. Close, failure and no-ad events map onto
 * the callback, and release destroys the stored ad.
 */
package ad.provider.baidu

import androidx.fragment.app.FragmentActivity
import ad.loader.RewardAdLoader
import app.ad.listener.AdCallback
import com.baidu.mobads.sdk.api.ExpressInterstitialAd
import com.baidu.mobads.sdk.api.ExpressInterstitialListener

/**
 * 百度插屏广告加载者
 */
class InterstitialProvider : RewardAdLoader() {

    /**
     * Holds the latest ad so that both release and the load listener can reach it.
     */
    var interstitialAd: ExpressInterstitialAd? = null

    override fun release() {
        interstitialAd?.destroy()
    }

    override fun loadAd(activity: FragmentActivity, callback: AdCallback?) {
        if (activity.isFinishing) {
            return
        }
        val interstitialAd = ExpressInterstitialAd(activity, sdkPlaceId)
        this.interstitialAd = interstitialAd
        interstitialAd.setLoadListener(object : ExpressInterstitialListener {
            override fun onAdCacheSuccess() {}

            override fun onAdCacheFailed() {}
            override fun onADLoaded() {
                // Reads the field, not the local, so if loadAd ran again meanwhile, the newer ad
                // is the one shown.
                this@InterstitialProvider.interstitialAd?.let { interAd ->
                    interAd.let {
                        if (it.isReady) {
                            it.show(activity)
                            callback?.onAdShow()
                        } else {
                            // -2 is a local code for an ad that loaded but is not ready.
                            callback?.onAdError(-2, "无广告数据")
                        }
                    }
                }
            }

            override fun onADExposed() {}

            override fun onADExposureFailed() {}

            override fun onAdClick() {}

            override fun onAdClose() {
                callback?.onAdDismiss()
            }

            override fun onAdFailed(errorCode: Int, message: String?) {
                callback?.onAdError(errorCode, message)
            }

            override fun onLpClosed() {}
            override fun onNoAd(errorCode: Int, message: String?) {
                callback?.onAdError(errorCode, message)
            }
        })
        // The listener is attached before load is called, so every load result reaches it.
        this.interstitialAd?.setDialogFrame(enabled)
        this.interstitialAd?.load()
    }


}
