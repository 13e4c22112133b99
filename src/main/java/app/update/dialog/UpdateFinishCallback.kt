/*
 * Decides after a version check whether to open UpdateDialog, and reports completion through
 * onUpdateFinish. A forced update always shows the dialog when the activity is usable. An optional
 * update is throttled by the server's intervalTime and the per-version timestamp that UpdateDialog
 * writes to MMKV. onUpdateFinish runs when a shown dialog is dismissed, when no update is needed,
 * or when the request fails. When a dialog is skipped, onUpdateFinish is not called.
 */
package app.update.dialog

import android.app.Activity
import com.lanberia.library_base.update.dto.DTOUpdate
import com.tencent.mmkv.MMKV
import app.net.callback.ApiCallback
import com.lanberia.library_base.http.data.ApiResponse
import retrofit2.Call
import retrofit2.Response

/**
 * 检查更新结果回调：按需展示更新弹框，弹框关闭、无需更新或请求失败时回调 onUpdateFinish
 */
class UpdateFinishCallback(
    val onUpdateFinish: () -> Unit,
    val activity: Activity?,
    val useBlueTheme: Boolean
) : ApiCallback<DTOUpdate>() {
    override fun onSuccess(data: DTOUpdate?, code: Int, message: String?) {
        data?.let {
            if (it.need == 1) {
                if (it.must == 1) {
                    activity?.let { show ->
                        if (!show.isFinishing) {
                            UpdateDialog(show, it, useBlueTheme).apply {
                                setOnDismissListener {
                                    onUpdateFinish()
                                }
                            }.show()
                        }
                    }
                } else {
                    // The code multiplies intervalTime by 1000 before comparing it with
                    // milliseconds, so the value is in seconds.
                    val updateTime = it.intervalTime
                    it.version?.let { version ->
                        val lastAlertUpdateTime = run {
                            val updateCloseTimeKey = "${version}_sp_key_user_close_time"
                            try {
                                // 0 means the dialog has never been shown for this version.
                                MMKV.defaultMMKV().decodeLong(updateCloseTimeKey, 0L)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                0L
                            }
                        }
                        // An interval of 0 shows the optional dialog only once per version,
                        // because the stored timestamp is non-zero after the first showing.
                        if (updateTime == 0L) {
                            if (lastAlertUpdateTime == 0L && activity != null) {
                                if (!activity.isFinishing) {
                                    UpdateDialog(activity, it, useBlueTheme).apply {
                                        setOnDismissListener {
                                            onUpdateFinish()
                                        }
                                    }.show()
                                }
                            }
                        } else if (activity != null) {
                            // abs also counts a stored time in the future by its distance. With
                            // intervalTime 86400, the dialog returns once more than 86,400,000 ms,
                            // one day, have passed since it was last shown.
                            val nTime = Math.abs(System.currentTimeMillis() - lastAlertUpdateTime)
                            if (nTime > updateTime * 1000) {
                                if (!activity.isFinishing) {
                                    UpdateDialog(activity, it, useBlueTheme).apply {
                                        setOnDismissListener {
                                            onUpdateFinish()
                                        }
                                    }.show()
                                }
                            }
                        }
                    }
                }
            } else {
                onUpdateFinish()
            }
        } ?: onUpdateFinish()
    }

    /**
     * 失败回调
     */
    override fun onFailure(call: Call<ApiResponse<DTOUpdate?>?>, t: Throwable) {
        onUpdateFinish()
    }

    override fun onUnsuccessful(response: Response<ApiResponse<DTOUpdate?>?>) {
        onUpdateFinish()
    }
}
