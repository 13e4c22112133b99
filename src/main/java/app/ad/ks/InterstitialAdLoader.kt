/*
 * Loads one interstitial ad through KsAdSDK and shows it at once on the given activity, reporting
 * results to an AdCallback. loadAd builds a KsScene from sdkPlaceId and hands an
 * InterstitialLoadListener to the load manager. That listener shows the first returned ad muted in
 * portrait and attaches an InterstitialInteractionListener, which turns close and skip into
 * onAdDismiss. Load errors and an empty or null result go to onAdError.
 */
package app.ad.ks

import androidx.fragment.app.FragmentActivity
import app.ad.listener.AdCallback
import ad.loader.RewardAdLoader
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsInterstitialAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsVideoPlayConfig

/**
 * 快手插屏广告
 */
class InterstitialAdLoader : RewardAdLoader() {
    override fun loadAd(activity: FragmentActivity, callback: AdCallback?) {
        if (activity.isFinishing) return
        // sdkPlaceId is parsed as a Long; null gives 0L, and non-numeric text such as "abc" throws
        // NumberFormatException, which is caught and also gives 0L.
        val position = try {
            val sdkPid = sdkPlaceId
            if (sdkPid != null) sdkPid.toLong() else 0L
        } catch (e: Exception) {
            e.printStackTrace(); 0L
        }
        val scene = KsScene.Builder(position).build()
        // When getLoadManager returns null, no request is made and the callback receives no event.
        KsAdSDK.getLoadManager()?.loadInterstitialAd(scene, InterstitialLoadListener(callback, activity))
    }

    class InterstitialLoadListener(
        private val callback: AdCallback?,
        private val activity: FragmentActivity
    ) : KsLoadManager.InterstitialAdListener {
        override fun onError(code: Int, msg: String?) { callback?.onAdError(code, msg) }

        override fun onInterstitialAdLoad(list: List<KsInterstitialAd>?) {
            if (list != null && list.isNotEmpty()) {
                // Only the first ad in the list is shown; the rest are ignored.
                val ad = list[0]
                val config = KsVideoPlayConfig.Builder()
                    .videoSoundEnable(false)
                    .showLandscape(false)
                    .build()
                ad.setAdInteractionListener(InterstitialInteractionListener(callback))
                ad.showInterstitialAd(activity, config)
            } else {
                // -2 is the code this loader uses for an empty or null ad list.
                callback?.onAdError(-2, "无广告数据")
            }
        }

        override fun onRequestResult(adNumber: Int) {}
    }

    class InterstitialInteractionListener(
        private val callback: AdCallback?
    ) : KsInterstitialAd.AdInteractionListener {
        override fun onAdClicked() {}
        override fun onAdClosed() { callback?.onAdDismiss() }
        override fun onAdShow() { callback?.onAdShow() }
        override fun onPageDismiss() {}
        /**
         * A skip is reported the same way as a close.
         */
        override fun onSkippedAd() { callback?.onAdDismiss() }
        override fun onVideoPlayEnd() {}
        override fun onVideoPlayError(code: Int, msg: Int) {}
        override fun onVideoPlayStart() {}
    }

    override fun release() {}
}
