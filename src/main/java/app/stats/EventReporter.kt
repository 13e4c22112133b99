/*
 * Batches statistics events and uploads them as one encrypted JSON payload about two seconds after
 * the first event of a batch arrives. enqueue collects events into a shared list and schedules
 * flush on the main looper. flush takes a snapshot, clears the list, and builds a body of common
 * device and app fields plus one item per event. The body is encrypted with AesCodec and sent
 * through the feedback API, and the response is ignored.
 */
package app.stats

import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.crypto.aes.AesCodec
import app.info.AppInfo
import app.init.SdkBootstrapApplication
import app.network.ApiGateway
import app.user.UserManager
import com.tencent.mmkv.MMKV
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID

object EventReporter {

    /**
     * Shared between enqueue and flush; an empty list means no flush is currently scheduled.
     */
    @JvmField
    var pendingEvents: MutableList<StatsEvent?> = ArrayList()

    @JvmField
    var mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun buildCommonParams(): JSONObject {
        // Each field is read in its own try, so one failure leaves a fallback value instead of
        // aborting, and the outer catch still returns whatever was filled in so far.
        val commonParams = JSONObject()
        try {
            commonParams.put("cid", AppInfo.getCachedCid())

            var channel: String?
            try {
                val application = SdkBootstrapApplication.instance
                if (application != null) {
                    val info = application.packageManager
                        ?.getApplicationInfo(application.packageName, PackageManager.GET_META_DATA)
                    channel = info?.metaData?.getString("UMENG_CHANNEL")
                } else {
                    channel = "NoCid"
                }
            } catch (e: Exception) {
                e.printStackTrace()
                channel = "NoCid"
            }
            commonParams.put("n_cid", channel)

            var packageName: String?
            try {
                val application = SdkBootstrapApplication.instance
                packageName = if (application != null) {
                    application.packageManager
                        ?.getPackageInfo(application.packageName, 0)
                        ?.packageName
                } else {
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                packageName = null
            }
            commonParams.put("pg", packageName ?: "")
            // The fixed version values are sent only when the application instance exists;
            // otherwise null and 1 are used.
            commonParams.put("v_name", if (SdkBootstrapApplication.instance == null) null else "6.2.1")
            commonParams.put("v_code", if (SdkBootstrapApplication.instance == null) 1 else 10108)
            commonParams.put("os", "Android")
            commonParams.put("v_os", Build.VERSION.SDK_INT.toString())
            commonParams.put("brand", Build.BRAND ?: "unknown")
            commonParams.put("model", Build.MODEL ?: "unknown")

            var uid: String? = null
            try {
                uid = MMKV.defaultMMKV()!!.decodeString("dorromex_uid", null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                // A missing or empty stored uid is replaced by the first 16 hex characters of a
                // random UUID and then persisted, so later batches reuse it.
                if (TextUtils.isEmpty(uid)) {
                    uid = UUID.randomUUID().toString().replace("-", "").substring(0, 16)
                }
                if (!TextUtils.isEmpty(uid)) {
                    val kv = MMKV.defaultMMKV()!!
                    if (uid != null) {
                        kv.encode("dorromex_uid", uid)
                    } else {
                        kv.remove("dorromex_uid")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            commonParams.put("uid", uid)
            commonParams.put("uuid", UserManager.getUuid())
            commonParams.put("o-v-name", AppInfo.getCachedVersionName())
            commonParams.put("o-v-code", AppInfo.getCachedVersionCode())

            var installDate: Long = 0
            try {
                installDate = MMKV.defaultMMKV()!!
                    .decodeLong("cache_key_install_date", 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            commonParams.put("d", installDate)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return commonParams
    }

    @JvmStatic
    fun enqueue(event: StatsEvent?) {
        // Only the first event into an empty list posts a flush, so events at 0, 500 and 1500 ms
        // all go out together at about 2000 ms.
        if (pendingEvents.isEmpty()) {
            pendingEvents.add(event)
            mainHandler.postDelayed({ flush() }, 2000)
        } else {
            pendingEvents.add(event)
        }
    }

    @JvmStatic
    fun flush() {
        // Copying and clearing before the slow work means events enqueued during an upload start a
        // new batch and schedule their own flush.
        val snapshot: MutableList<StatsEvent?> = ArrayList()
        snapshot.addAll(pendingEvents)
        pendingEvents.clear()

        try {
            val upload = JSONObject()
            upload.put("common", buildCommonParams())
            val eventArray = JSONArray()
            try {
                for (event in snapshot) {
                    // Null events and events with empty names are left out of the batch.
                    if (event == null || TextUtils.isEmpty(event.name)) {
                        continue
                    }
                    val item = JSONObject()
                    item.put("event", event.name)
                    val params = JSONObject()
                    for ((key, value) in event.params!!) {
                        params.put(key, value)
                    }
                    // The timestamp is written after the params, so it replaces any param that is
                    // also named d.
                    params.put("d", event.timestamp)
                    item.put("params", params)
                    eventArray.put(item)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            upload.put("data", eventArray)

            val jsonString = upload.toString()

            val encrypted = AesCodec.encrypt(jsonString)
            val api = ApiGateway.FeedbackApi.getInstance()
            api.reportData(encrypted)
                .enqueue(IgnoreResponseCallback())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
