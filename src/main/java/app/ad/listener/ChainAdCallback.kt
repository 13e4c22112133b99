package app.ad.listener

/**
 * 链上广告回调
 */
interface ChainAdCallback {
    /**
     * The source failed or no ad is to be shown (VIP, no place configured), so the chain moves on
     * or ends without a reward.
     */
    fun onFail()

    /**
     * The reward was earned.
     */
    fun onLoadSuccess()

    fun onAdDismiss()
}
