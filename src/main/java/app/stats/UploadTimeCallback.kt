/*
 * Records the current time in MMKV after a successful upload, and the daily check in
 * ActivityLifecycleTracker compares against it; failures and unsuccessful responses store nothing.
 */
package app.stats

import app.net.callback.ApiCallback
import com.lanberia.library_base.http.data.ApiResponse
import com.tencent.mmkv.MMKV
import retrofit2.Call
import retrofit2.Response

class UploadTimeCallback : ApiCallback<Any?>() {

    override fun onSuccess(data: Any?, code: Int, msg: String?) {
        val now = System.currentTimeMillis()
        MMKV.defaultMMKV()!!.encode("cache_key_vivo_upload_time", now)
    }

    override fun onFailure(call: Call<ApiResponse<Any?>?>, throwable: Throwable) = Unit

    override fun onUnsuccessful(response: Response<ApiResponse<Any?>?>) = Unit
}
