/*
 * Reacts to rewarded-ad events for the answer screen by setting the activity's adShowing and
 * rewardEarned flags and asking it to unlock through requestPay(1, null).
 */
package app.fortune.answer

import app.ad.listener.ChainAdCallback
import com.lanberia.library_weather.wnl.module.qian.LingQianAnswerActivity

/**
 * 广告回调
 */
class LingQianAdCallback(
    private val activity: LingQianAnswerActivity
) : ChainAdCallback {
    override fun onFail() {
        // 激励视频链接完成，请求解锁
        activity.requestPay(1, null)
        activity.adShowing = false
    }

    override fun onLoadSuccess() {
        // 用户获得了奖励
        activity.rewardEarned = true
    }

    /**
     * Unlocking here depends on rewardEarned, which only onLoadSuccess sets in this class; without
     * it, a dismissal just clears adShowing.
     */
    override fun onAdDismiss() {
        // 广告被关闭
        if (activity.rewardEarned) {
            // 如果用户之前获得了奖励但广告被关闭，仍然解锁内容
            activity.requestPay(1, null)
        }
        activity.adShowing = false
    }
}
