package app.ad.listener

/**
 * Fragment 开屏广告回调监听器
 */
interface FragmentAdListener {

    /**
     * 广告加载失败或无需展示（VIP、未配置广告位）。
     */
    fun onFail()

    /**
     * 广告已展示并自动关闭。
     */
    fun onAdDismiss()
}
