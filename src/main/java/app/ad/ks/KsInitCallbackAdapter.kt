package app.ad.ks

import com.kwad.sdk.api.KsInitCallback

/**
 * 快手广告初始化回调，成功与失败均不做处理
 */
class KsInitCallbackAdapter : KsInitCallback {

    /**
     * @description 初始化 KS SDK 失败时回调
     */
    override fun onFail(code: Int, msg: String?) {
    }

    /**
     * @description 初始化 KS SDK 成功时回调
     */
    override fun onSuccess() {
    }

}
