/*
 * A success with null data also leaves the stored config as it was. Non-null data is turned into
 * JSON and replaces the whole cached string.
 */
package app.setting

import app.info.JsonUtils
import app.net.callback.ApiCallback
import com.lanberia.library_base.http.data.ApiResponse
import com.lanberia.library_weather.config.dto.DTOAppConfig
import com.tencent.mmkv.MMKV
import retrofit2.Call
import retrofit2.Response

/**
 * 应用云控配置：请求成功时把配置存入 cache_key_app_config，底部 Tab 等从这里读取；失败时保留上次的配置。
 */
class AppConfigCallback : ApiCallback<DTOAppConfig>() {
    override fun onSuccess(data: DTOAppConfig?, code: Int, msg: String?) {
        if (data != null) {
            MMKV.defaultMMKV().encode("cache_key_app_config", JsonUtils.toJsonSafe(data))
        }
    }

    /**
     * Transport failures and unsuccessful responses are dropped without logging.
     */
    override fun onFailure(call: Call<ApiResponse<DTOAppConfig?>?>, t: Throwable) {}

    override fun onUnsuccessful(response: Response<ApiResponse<DTOAppConfig?>?>) {}
}
