/*
 * Requests a CSJ reward video in vertical orientation and shows it as soon as it is cached.
 * Request errors reach the ChainAdCallback through onFail. When the cached callback that carries
 * the ad fires, a RewardVideoListener built from the same callback is attached and the video is
 * shown on the activity held by RewardVideoLoadCallback.
 */
package app.ads.csj

import app.ad.listener.ChainAdCallback
import ad.loader.AdSourceLoader
import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd

class RewardVideoLoader:AdSourceLoader() {
    override fun loadAd(activity:FragmentActivity, callback: ChainAdCallback?) {
        val ttAdManager = TTAdSdk.getAdManager()
        val ttaNative = ttAdManager.createAdNative(activity)
        // Step2:创建TTAdSlot对象
        @Suppress("SpellCheckingInspection") val slot = AdSlot.Builder()
            .setCodeId(this.sdkPlaceId)
            .setExpressViewAcceptedSize(500f, 500f)
            .setOrientation(TTAdConstant.VERTICAL)
            .build()
        // Step3：调用loadRewardVideoAd方法
        val loadCallback = RewardVideoLoadCallback(callback,this,activity)
        // The ad is shown from the callback, not here, so loadAd returns before anything is
        // displayed.
        ttaNative.loadRewardVideoAd(slot, loadCallback)
    }
    class RewardVideoLoadCallback(private val callback: ChainAdCallback?,
                                  private val loader:RewardVideoLoader,
                                  private val activity:FragmentActivity):TTAdNative.RewardVideoAdListener{
        override fun onRewardVideoCached() {

        }
        /**
         * The load event and the cached event without an argument do nothing; only
         * onRewardVideoCached with an ad leads to display.
         */
        override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {

        }

        override fun onError(code: Int, message: String?) {
            callback?.onFail()
        }


        override fun onRewardVideoCached(ad: TTRewardVideoAd) {
            ad.setRewardAdInteractionListener(RewardVideoListener(callback))
            ad.showRewardVideoAd(activity)
        }
    }
}
