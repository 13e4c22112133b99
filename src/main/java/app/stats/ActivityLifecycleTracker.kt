/*
 * Uploads a device identifier at most once per calendar day, checked each time an activity is
 * created. The time of the last successful upload lives in MMKV, and a same-day match against it
 * stops the work early. On Android 10 and later, the OAID is fetched asynchronously and handed to
 * OaidUploader. Below that, the IMEI is encrypted and sent directly. Both paths store the time
 * only on success, so a failed upload is tried again on the next activity creation.
 */
package app.stats

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import app.crypto.aes.AesCodec
import app.init.SdkBootstrapApplication
import app.network.ApiGateway
import com.tencent.mmkv.MMKV
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.statistics.common.DeviceConfig
import org.json.JSONObject
import java.util.Calendar

class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        val application = SdkBootstrapApplication.instance
        // Nothing runs unless an application instance exists and reports hasAgreedToPrivacy().
        if (application == null || !application.hasAgreedToPrivacy()) {
            return
        }
        var uploadTime: Long = 0
        try {
            // A failed read leaves 0, which falls in 1970 and so does not match today, letting the
            // upload go ahead.
            uploadTime = MMKV.defaultMMKV()!!.decodeLong("cache_key_vivo_upload_time", 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val now = System.currentTimeMillis()
        val oldCalendar = Calendar.getInstance()
        oldCalendar.timeInMillis = uploadTime
        val nowCalendar = Calendar.getInstance()
        nowCalendar.timeInMillis = now
        // Compares local calendar fields, not elapsed time, so an upload at 23:50 still allows
        // another at 00:10 the next day.
        val sameDay = (oldCalendar.get(Calendar.YEAR) == nowCalendar.get(Calendar.YEAR)
            && oldCalendar.get(Calendar.MONTH) == nowCalendar.get(Calendar.MONTH)
            && oldCalendar.get(Calendar.DAY_OF_MONTH) == nowCalendar.get(Calendar.DAY_OF_MONTH))
        if (sameDay) {
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            UMConfigure.getOaid(application) { oaid -> OaidUploader.onOaidReceived(oaid) }
        } else {
            val imei = DeviceConfig.getImei(application)
            // Without an IMEI nothing is sent and no time is stored, so the check repeats on later
            // activity creations.
            if (imei != null) {
                val dataJsonObject = JSONObject()
                dataJsonObject.put("userId", imei)
                dataJsonObject.put("userIdType", "IMEI")
                val encrypted = AesCodec.encrypt(dataJsonObject.toString())
                "dataJsonObject:$dataJsonObject"
                val api = ApiGateway.FeedbackApi.getInstance()
                api.uploadVivoMarket(encrypted)
                    .enqueue(UploadTimeCallback())
            }
        }
    }

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
