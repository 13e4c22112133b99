/*
 * Feeds the result of the clock-in config request into ClockInActivity.initIndicator. On success
 * it passes the config's event value. It passes 0 when the call fails, when the response is
 * unsuccessful, or when the data or its event is null.
 */
package clockin.ui

import app.net.callback.ApiCallback
import com.lanberia.library_weather.wnl.module.clocked.ClockInActivity
import com.lanberia.library_weather.wnl.module.clocked.dto.DTOClockInConfig
import com.lanberia.library_base.http.data.ApiResponse
import retrofit2.Response
import retrofit2.Call

/**
 * 打卡配置请求接口回调
 */
class ClockInCallback(
    /**
     * 依赖界面实体类
     */
    private val activity: ClockInActivity
) : ApiCallback<DTOClockInConfig>() {

    override fun onFailure(call: Call<ApiResponse<DTOClockInConfig?>?>, t: Throwable) {
        activity.initIndicator(0)
    }

    override fun onUnsuccessful(response: Response<ApiResponse<DTOClockInConfig?>?>) {
        activity.initIndicator(0)
    }

    override fun onSuccess(t: DTOClockInConfig?, code: Int, msg: String?) {
        activity.initIndicator(t?.event ?: 0)
    }

}
