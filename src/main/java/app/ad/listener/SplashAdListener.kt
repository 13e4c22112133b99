package app.ad.listener

/**
 * 开屏广告回调监听器
 */
interface SplashAdListener {

    /**
     * 广告展示
     */
    fun onAdShow()

    /**
     * 广告点击回调
     */
    fun onAdClicked()

    /**
     * 广告关闭/跳过回调
     */
    fun onAdDismiss()

    /**
     * 广告加载失败
     *
     * @param code 错误码
     * @param message 错误信息描述
     */
    fun onAdError(code: Int, message: String?)
}
