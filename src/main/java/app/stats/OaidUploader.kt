/*
 * Sends an OAID to the same upload endpoint that the IMEI path uses, wrapped in encrypted JSON
 * together with its id type. onOaidReceived ignores null and moves the upload onto the main
 * thread, and uploadOaid builds and sends the request.
 */
package app.stats

import android.os.Handler
import android.os.Looper
import app.crypto.aes.AesCodec
import app.network.ApiGateway
import app.net.callback.ApiCallback
import com.lanberia.library_base.http.data.ApiResponse
import com.tencent.mmkv.MMKV
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response

object OaidUploader {

    @JvmStatic
    fun onOaidReceived(oaid: String?) {
        if (oaid != null) {
            // Posting through a main-looper Handler makes uploadOaid run on the main thread,
            // whichever thread delivered the OAID.
            Handler(Looper.getMainLooper()).post { uploadOaid(oaid) }
        }
    }

    /**
     * Uploads the OAID and records the upload time once the request succeeds.
     */
    @JvmStatic
    fun uploadOaid(oaid: String?) {
        val dataJsonObject = JSONObject()
        dataJsonObject.put("userId", oaid)
        dataJsonObject.put("userIdType", "OAID")
        val encrypted = AesCodec.encrypt(dataJsonObject.toString())
        "dataJsonObject:$dataJsonObject"
        val api = ApiGateway.FeedbackApi.getInstance()
        api.uploadVivoMarket(encrypted)
            .enqueue(object : ApiCallback<Any?>() {
                override fun onSuccess(data: Any?, code: Int, msg: String?) {
                    val now = System.currentTimeMillis()
                    // Storing the time here is what makes the same-day check in
                    // ActivityLifecycleTracker skip later attempts; failures leave the stored time
                    // unchanged.
                    MMKV.defaultMMKV()!!.encode("cache_key_vivo_upload_time", now)
                }

                override fun onFailure(call: Call<ApiResponse<Any?>?>, throwable: Throwable) = Unit

                override fun onUnsuccessful(response: Response<ApiResponse<Any?>?>) = Unit
            })
    }
}
