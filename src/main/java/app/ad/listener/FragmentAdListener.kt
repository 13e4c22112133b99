package app.ad.listener

/**
 * Fragment 开屏广告回调监听器
 */
interface FragmentAdListener {

    /**
     * 广告已展示并被跳过。
     */
    fun onAdSkipped()

    /**
     * 广告已展示并自动关闭。
     */
    fun onAdDismiss()
}
