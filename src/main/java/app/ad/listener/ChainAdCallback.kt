package app.ad.listener

/**
 * 链上广告回调
 */
interface ChainAdCallback {
    /**
     * Load, exposure and dismissal events of a chained ad.
     */
    fun onAdLoaded()

    fun onAdExposed()

    fun onAdDismiss()
}
