/*
 * Loads a reward video for the inherited sdkPlaceId and plays it automatically once the video is
 * cached. Failure, reward and close are reported through ChainAdCallback. The listener reads the
 * rewardVideoAd field, which is assigned before loadAD is called.
 */
package app.ad.loader

import app.ad.listener.ChainAdCallback
import ad.loader.AdSourceLoader
import androidx.fragment.app.FragmentActivity
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.comm.util.AdError

class RewardVideoLoader : AdSourceLoader() {

    var rewardVideoAd: RewardVideoAD? = null

    override fun loadAd(activity: FragmentActivity, callback: ChainAdCallback?) {

        rewardVideoAd = RewardVideoAD(activity, sdkPlaceId,
                object : RewardVideoADListener {
                    override fun onADLoad() {

                    }

                    override fun onError(error: AdError?) {
                        callback?.onFail()
                    }

                    override fun onADExpose() {

                    }

                    // The reward grant is what reaches the callback as onLoadSuccess; loading
                    // itself is not reported.
                    override fun onReward(rewardInfo: MutableMap<String, Any>?) {
                        callback?.onLoadSuccess()
                    }

                    override fun onADShow() {

                    }

                    override fun onADClick() {

                    }

                    override fun onVideoComplete() {
                        //do nothing
                    }

                    override fun onVideoCached() {
                        // Shows on cache rather than on load, so playback starts with the video
                        // already stored.
                        rewardVideoAd?.showAD()
                    }

                    override fun onADClose() {
                        callback?.onAdDismiss()
                    }

                })
        rewardVideoAd?.loadAD()
    }

}
