/*
 * Sends analytics events two ways: trackEvent passes a bare event name straight to UMeng, while
 * enqueue batches StatEvent objects for the reporting API. The first event added to an empty queue
 * schedules flush on the main-looper handler two seconds later, so every event enqueued in that
 * window shares one request. flush drains the queue, wraps the events with the device and app
 * fields from commonParams, encrypts the JSON text with AesCodec and posts it with an
 * EmptyApiCallback. The queue is an unsynchronized list shared by enqueue and the posted flush.
 */
package ad.stats

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import com.lanberia.library.ad.net.data.ApiAdResponse
import com.umeng.analytics.MobclickAgent
import app.ad.config.AppContext
import app.crypto.aes.AesCodec
import app.http.ApiService
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call

/**
 * StatReporter.kt
 *
 * 功能：埋点上报工具类，整合 UMeng 事件上报 + 自定义数据上报接口。
 *
 * 描述：
 * 1. 外部使用 `StatReporter.trackEvent("事件名")` 直接调用
 * 2. 内部支持批量 + 延时合并上报（2 秒批量上报）
 * 3. 构建完整的公共参数（cid、n_cid、app 信息等）
 *
 * @see StatEvent 上报事件数据类
 */
object StatReporter {

    /** 待发送的事件队列 */
    val pendingEvents: MutableList<StatEvent> = mutableListOf()

    /** 主线程 Handler，用于延迟发送 */
    val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * 构建公共参数
     *
     * 从 AdInitConfig 和 App 信息中提取公共上报字段。
     *
     * @return 公共参数 JSON
     */
    fun commonParams(): JSONObject {
        val params = JSONObject()
        return try {
            val config = AppContext.appConfig

            // 广告渠道 ID
            params.put("cid", config?.cid ?: "")

            // 外部渠道 ID
            params.put("n_cid", config?.channel ?: "")

            // 宿主包名
            val app = AppContext.application
            var packageName = ""
            if (app != null) {
                try {
                    // The package name stays empty if there is no application or the lookup
                    // throws.
                    packageName = app.packageManager.getPackageInfo(app.packageName, 0).packageName
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            params.put("pg", packageName)

            // APP 版本名
            params.put("v_name", config?.version ?: "")

            // APP 版本号
            params.put("v_code", config?.versionCode ?: "")

            // 操作系统
            params.put("os", "Android")

            // 操作系统版本（仅 sdk 版本号）
            params.put("v_os", Build.VERSION.SDK_INT.toString())

            // 机型品牌
            params.put("brand", Build.BRAND ?: "unknown")

            // 机型型号
            params.put("model", Build.MODEL ?: "unknown")

            // 用户唯一标识符
            params.put("uid", config?.uuid ?: "")

            // 融合渠道 ID
            params.put("uuid", config?.adUserListener?.getChannelId() ?: "")

            // 宿主版本名
            params.put("o-v-name", config?.paramsListener?.getButtonText() ?: "")

            // 宿主版本号
            params.put("o-v-code", config?.paramsListener?.getTitle() ?: "")

            // 备注信息
            params.put("d", config?.paramsListener?.getSubtitle() ?: "")

            params
        } catch (e: Exception) {
            e.printStackTrace()
            // Returns whatever fields were added before the exception, so a flush still sends a
            // common block.
            params
        }
    }

    /**
     * 通过 UMeng 上报事件
     *
     * @param eventName 事件名
     */
    fun trackEvent(eventName: String) {
        // Drops the event silently when there is no application context or the name is null or
        // empty.
        if (AppContext.application == null) {
            return
        }
        if (TextUtils.isEmpty(eventName)) {
            return
        }
        MobclickAgent.onEvent(AppContext.application, eventName)
    }

    /**
     * 批量上报事件
     *
     * @param event 要发送的事件
     */
    fun enqueue(event: StatEvent) {
        // Only the first event into an empty queue schedules a flush, and later ones wait for it.
        // Example: events at 0 s, 0.5 s and 1.9 s go out together at 2 s; one at 2.1 s finds the
        // queue empty and starts a new timer.
        if (pendingEvents.isEmpty()) {
            pendingEvents.add(event)
            // 延迟2秒后批量发送
            handler.postDelayed(::flush, 2000L)
        } else {
            pendingEvents.add(event)
        }
    }

    /**
     * 将队列中的事件批量发送
     */
    fun flush() {
        // Copies and clears the queue before building, so an enqueue during sending sees an empty
        // list and schedules its own flush.
        val workList: MutableList<StatEvent> = mutableListOf()
        workList.addAll(pendingEvents)
        pendingEvents.clear()
        try {
            val jsonObject = JSONObject()
            jsonObject.put("common", commonParams())
            val jsonArray = JSONArray()
            try {
                workList.forEach { event ->
                    if (!TextUtils.isEmpty(event.eventName)) {
                        // Events with a null or empty name never enter the array.
                        val eventJsonObject = JSONObject()
                        eventJsonObject.put("event", event.eventName)

                        val paramsJsonObject = JSONObject()
                        // A null params map throws here; the catch below ends the loop, so events
                        // already added are still sent and the rest are dropped.
                        event.params!!.entries.forEach { entry ->
                            paramsJsonObject.put(entry.key, entry.value)
                        }
                        // The creation time in milliseconds goes under key d, replacing any event
                        // parameter of that name.
                        paramsJsonObject.put("d", event.timestamp)
                        eventJsonObject.put("params", paramsJsonObject)
                        jsonArray.put(eventJsonObject)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            jsonObject.put("data", jsonArray)

            // 打印原始 JSON 日志
            if (AppContext.appConfig?.debug == true) {
                // Logs the plain JSON before encryption, only when the config's debug flag is
                // true.
                Log.e("Statistic", jsonObject.toString())
            }

            // 加密并发送
            val encryptText: String = AesCodec.encrypt(jsonObject.toString())
            val call: Call<ApiAdResponse<Any>> = ApiService.getInstance().reportData(encryptText)
            // Runs asynchronously and the callback ignores the reply, so a failed upload is not
            // retried or put back in the queue.
            call.enqueue(EmptyApiCallback())
        } catch (e: Exception) {
            // A failure while encrypting or creating the call is printed, and the drained events
            // are not re-queued.
            e.printStackTrace()
        }
    }
}
