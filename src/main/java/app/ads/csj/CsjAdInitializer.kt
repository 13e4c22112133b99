/*
 * Builds the ad SDK configuration and starts the SDK each time init is called. The app id comes
 * first from the default MMKV store. If that value is empty or the read throws, it comes from
 * AppContext.appConfig instead, and if both are missing it becomes an empty string. The outcome is
 * reported only through debug logs and, on success, through the optional listener.
 */
package app.ads.csj

import android.content.Context
import android.text.TextUtils
import android.util.Log
import ad.provider.OnEventListener
import app.ad.config.AppContext
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.tencent.mmkv.MMKV

object CsjAdInitializer {

    /**
     * 初始化穿山甲sdk
     */
    @JvmStatic
    fun init(context: Context?, listener: OnEventListener?) {
        // Without a context nothing is configured or started, and the listener is never called.
        if (context == null) {
            return
        }
        val builder = TTAdConfig.Builder()
        var csjAppId: String? = null
        try {
            csjAppId = MMKV.defaultMMKV().decodeString("cache_key_csj_app_id", null)
        } catch (e: Exception) {
            // A failed read is only printed, so csjAppId stays null and the config fallback below
            // applies.
            e.printStackTrace()
        }
        // 缓存中没有时使用配置中的appId
        if (TextUtils.isEmpty(csjAppId)) {
            csjAppId = AppContext.appConfig?.csjAppId
        }
        builder.apply {
            appId(csjAppId ?: "")
            appName(AppContext.appConfig?.appName ?: "")
            // 是否允许sdk展示通知栏提示
            allowShowNotify(true)
            useMediation(true)
            // 按配置开启调试模式
            debug(AppContext.appConfig?.debug ?: false)
            directDownloadNetworkType(4)
        }
        val ttAdConfig = builder.build()
        // init has to run before start, and start reports its result asynchronously through the
        // callback below.
        TTAdSdk.init(context, ttAdConfig)
        TTAdSdk.start(object : TTAdSdk.Callback {
            override fun success() {
                if (AppContext.appConfig?.debug == true) {
                    Log.e("ice_ad_log", "穿山甲sdk初始化成功")
                }
                // 完成初始化
                listener?.let {
                    it.destroy()
                }
            }
            // A failure is only logged, and only when debug is on; the listener is not called on
            // this path.
            override fun fail(code: Int, msg: String?) {
                val error = "穿山甲sdk初始化失败 code = $code , message = $msg"
                if (AppContext.appConfig?.debug == true) {
                    error.let { Log.e("ice_ad_log", it) }
                }
            }
        })
    }

}
