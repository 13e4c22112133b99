/*
 * Loads a Baidu reward video and plays it once the video has downloaded. loadAd creates the ad
 * with a RewardVideoListener and stores it in rewardVideoAd before calling load, and the listener
 * reads that field back to show it. Reward verification reports onLoadSuccess, closing reports
 * onAdDismiss and failure reports onFail.
 */
package ad.provider.baidu

import androidx.fragment.app.FragmentActivity
import ad.loader.AdSourceLoader
import app.ad.listener.ChainAdCallback
import com.baidu.mobads.sdk.api.RewardVideoAd

/**
 * 百度激励式视频广告加载者
 */
class RewardVideoProvider : AdSourceLoader() {

    /**
     * Written before load is called, so the download callback can find the ad to show.
     */
    var rewardVideoAd : RewardVideoAd?  = null

    override fun loadAd(activity: FragmentActivity, callback: ChainAdCallback?) {

        val rewardVideoAd = RewardVideoAd(activity, sdkPlaceId, RewardVideoListener(callback, this))
        this.rewardVideoAd = rewardVideoAd
        // load
        rewardVideoAd.load()
    }

    private class RewardVideoListener(
        private val callback: ChainAdCallback?,
        private val provider: RewardVideoProvider,
    ): RewardVideoAd.RewardVideoAdListener{
        override fun onAdLoaded() {}
        override fun onVideoDownloadSuccess() {
            // Playback starts on download success, not on onAdLoaded.
            provider.rewardVideoAd?.show()
        }
        override fun onVideoDownloadFailed() {}
        override fun playCompletion() {}
        override fun onAdShow() {}
        override fun onAdClick() {}
        override fun onRewardVerify(rewardVerify: Boolean) {
            // Called whether rewardVerify is true or false.
            callback?.onLoadSuccess()
        }
        override fun onAdSkip(playScale: Float) {}
        override fun onAdClose(playScale: Float) {
            callback?.onAdDismiss()
        }
        override fun onAdFailed(message: String?) {
        callback?.onFail()
    }
}
}
