/*
 * Initializes and starts the KsAdSDK from a non-null context. The app id prefers a value cached in
 * MMKV over appConfig.ksAppId, and the app name and debug flag also come from appConfig.
 */
package app.ad.ks

import android.content.Context
import android.text.TextUtils
import app.ad.config.AppContext
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.SdkConfig
import com.tencent.mmkv.MMKV

/**
 * 快手广告初始化
 */
object KsAdInitializer {

    /**
     * 初始化 快手SDK
     * @param context 应用上下文
     */
    fun initSdk(context: Context?) {
        context?.also {
            //广告AppId，优先使用MMKV中缓存的值
            var savedKsAppId: String? = null
            try {
                // Any exception from MMKV is printed and leaves savedKsAppId null, so the config
                // id is used.
                savedKsAppId = MMKV.defaultMMKV().decodeString("cache_key_ks_app_id", null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Null and "" both count as empty, so an empty cached id falls back to
            // appConfig.ksAppId, or to "" when there is no config.
            val appId = if (TextUtils.isEmpty(savedKsAppId)) {
                AppContext.appConfig?.ksAppId ?: ""
            } else {
                savedKsAppId ?: ""
            }
            //广告AppName
            val appName = AppContext.appConfig?.appName ?: ""
            //1，快手广告配置类
            val ksAdConfig = SdkConfig.Builder()
                //快手广告分配的媒体id
                .appId(appId)
                //	快手广告分配的媒体名称
                .appName(appName)
                //是否设定为显示下载通知
                .showNotification(true)
                //是否打印内部日志
                .debug(AppContext.appConfig?.debug ?: false)
                //广告初始化是否成功的回调
                .setStartCallback(KsInitCallbackAdapter())
                //设置完毕之后，生成最终的sdkConfig。
                .build()
            // start is called only after init has received the built config.
            KsAdSDK.init(it, ksAdConfig)
            //快手sdk 启动。
            KsAdSDK.start()
        }
    }

}
