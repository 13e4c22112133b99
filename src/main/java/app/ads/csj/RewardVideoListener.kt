package app.ads.csj

import android.os.Bundle
import app.ad.listener.ChainAdCallback
import com.bytedance.sdk.openadsdk.TTRewardVideoAd

/**
 * 穿山甲激励视频交互监听
 */
class RewardVideoListener(
        private val callback: ChainAdCallback?
): TTRewardVideoAd.RewardAdInteractionListener {

    /**
     * Dismiss is forwarded on close whether or not the reward was verified.
     */
    override fun onAdClose() {
        callback?.onAdDismiss()
    }

    override fun onAdShow() {

    }

    override fun onAdVideoBarClick() {

    }

    override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {

    }

    // 奖励校验通过时回调
    override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String?, errorCode: Int, errorMsg: String?) {
        // Only a verified reward reaches the callback, as onLoadSuccess. Failed checks and their
        // error codes are dropped.
        if (rewardVerify) {
            callback?.onLoadSuccess()
        }
    }

    override fun onSkippedVideo() {

    }

    override fun onVideoComplete() {

    }

    override fun onVideoError() {

    }
}
