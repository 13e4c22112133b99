/*
 * Handles the version-check response for a manual check. When need is 1, it opens UpdateDialog on
 * the activity unless that activity is finishing. Every other outcome shows the up-to-date toast:
 * a null body, a failed call or an unsuccessful response.
 */
package app.update.dialog

import android.app.Activity
import com.blankj.utilcode.util.ToastUtils
import com.lanberia.library_base.update.dto.DTOUpdate
import app.net.callback.ApiCallback
import com.lanberia.library_base.http.data.ApiResponse
import retrofit2.Call
import retrofit2.Response

/**
 * 检查更新结果回调：有新版本时展示更新弹框，否则提示已是最新版本
 */
class ShowUpdateCallback(val activity: Activity?, val useBlueTheme: Boolean) : ApiCallback<DTOUpdate>() {
    override fun onSuccess(data: DTOUpdate?, code: Int, message: String?) {
        data?.let {
            if (it.need == 1) {
                activity?.let { show ->
                    if (!show.isFinishing) {
                        UpdateDialog(show, it, useBlueTheme).show()
                    }
                }
            } else {
                ToastUtils.showShort("已是最新版本")
            }
        } ?: ToastUtils.showShort("已是最新版本")
    }

    /**
     * 失败回调
     */
    override fun onFailure(call: Call<ApiResponse<DTOUpdate?>?>, t: Throwable) {
        ToastUtils.showShort("已是最新版本")
    }

    override fun onUnsuccessful(response: Response<ApiResponse<DTOUpdate?>?>) {
        ToastUtils.showShort("已是最新版本")
    }
}
