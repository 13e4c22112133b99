/*
 * Handles the three outcomes of the config request: network failure, HTTP error and API success.
 * Each of the three methods ends with one call to onAdConfigComplete. Failures and empty configs
 * also queue an "ad_config_fetch_fail" stat event, with errorCode 2 for a network failure, 3 for
 * an HTTP error (plus the HTTP code) and 1 for a null config or one with no ad places.
 */
package app.ad.config

import app.info.JsonUtils
import app.ad.net.callback.ApiResponseCallback
import ad.stats.StatEvent
import ad.stats.StatReporter
import com.lanberia.library.ad.config.dto.DTOAdConfig
import com.tencent.mmkv.MMKV
import com.lanberia.library.ad.net.data.ApiAdResponse
import retrofit2.Response
import retrofit2.Call

/**
 * [AdConfigManager.fetchConfig] 的广告配置拉取回调。
 * 成功时写入缓存、通知监听器，并始终回调 [onAdConfigComplete]（失败/空配置也会回调）。
 */
internal class ConfigFetchCallback(
    private val onAdConfigComplete: () -> Unit
) : ApiResponseCallback<DTOAdConfig>() {

    override fun onFailure(call: Call<ApiAdResponse<DTOAdConfig>>, t: Throwable) {
        StatReporter.enqueue(StatEvent().apply {
            eventName = "ad_config_fetch_fail"
            addParam("errorCode", "2")
        })
        onAdConfigComplete()
    }

    override fun onHttpError(response: Response<ApiAdResponse<DTOAdConfig>>) {
        StatReporter.enqueue(StatEvent().apply {
            eventName = "ad_config_fetch_fail"
            addParam("errorCode", "3")
            addParam("httpCode", response.code().toString())
        })
        onAdConfigComplete()
    }

    override fun onApiSuccess(data: DTOAdConfig?, code: Int, message: String?) {
        // The order matters: cachedConfig and placeMap are updated before the listeners run, so a
        // listener that calls getAdPlace sees the new places. Null data skips both storing and
        // notifying.
        data?.let {
            AdConfigManager.cachedConfig = it
            AdConfigManager.saveConfig(it)
            val jsonString = try {
                JsonUtils.gson?.toJson(data)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (jsonString != null) {
                MMKV.defaultMMKV().encode("sp_key_ad_config", jsonString)
            } else {
                // If serialization yields null or throws, the stored JSON is removed, so a later
                // restore from MMKV cannot return the previous config.
                MMKV.defaultMMKV().remove("sp_key_ad_config")
            }
            for (listener in AdConfigManager.configListeners) {
                listener.onConfigUpdated()
            }
        }
        // This also runs after a successful store. A config whose adPlaces is null or empty is
        // still cached and announced to listeners, and is then reported with errorCode 1.
        if (data?.adPlaces.isNullOrEmpty()) {
            StatReporter.enqueue(StatEvent().apply {
                eventName = "ad_config_fetch_fail"
                addParam("errorCode", "1")
            })
        }
        onAdConfigComplete()
    }
}
