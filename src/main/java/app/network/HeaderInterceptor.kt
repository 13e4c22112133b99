/*
 * Adds identification headers to each outgoing request: cached cid, channel meta-data, version
 * values, package name, device build fields, a persisted uid, user token and uuid, cached version
 * name and code, and an install date. Each lookup that can throw has its own try, so a failure
 * yields an empty or fallback value. An exception in the outer block stops the remaining headers,
 * but the request still proceeds with those already added.
 */
package app.network

import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import app.info.AppInfo
import app.init.SdkBootstrapApplication
import app.user.UserManager
import com.tencent.mmkv.MMKV
import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val request = original.newBuilder()
        try {
            // A missing cid becomes an empty string, because OkHttp rejects null header values.
            val cid = AppInfo.getCachedCid() ?: ""
            request.addHeader("cid", cid)

            var nCid: String?
            try {
                val context = SdkBootstrapApplication.instance
                if (context != null) {
                    val appInfo = context.packageManager?.getApplicationInfo(
                        context.packageName,
                        PackageManager.GET_META_DATA
                    )
                    val bundle: Bundle? = appInfo?.metaData
                    // An absent meta-data key gives null and so an empty header. Without an
                    // application instance the header reads "NoCid".
                    nCid = bundle?.getString("UMENG_CHANNEL")
                } else {
                    nCid = "NoCid"
                }
            } catch (e: Exception) {
                e.printStackTrace()
                nCid = "NoCid"
            }
            request.addHeader("n-cid", nCid ?: "")

            // Both values are fixed whenever the application instance exists; otherwise the name
            // is empty and the code is "1".
            val vName = if (SdkBootstrapApplication.instance == null) null else
                "6.2.1"
            request.addHeader("v-name", vName ?: "")
            val vCode = (if (SdkBootstrapApplication.instance == null) 1 else
                10108).toString()
            request.addHeader("v-code", vCode)

            var pg: String?
            try {
                val context = SdkBootstrapApplication.instance
                val packageInfo = context?.packageManager?.getPackageInfo(context.packageName, 0)
                // Falls back to null, and so to an empty header, when the package lookup fails.
                pg = packageInfo?.packageName
            } catch (e: Exception) {
                e.printStackTrace()
                pg = null
            }
            request.addHeader("pg", pg ?: "")
            request.addHeader("brand", android.os.Build.BRAND ?: "unknown")
            request.addHeader("manufacturer", android.os.Build.MANUFACTURER ?: "unknown")
            request.addHeader("model", android.os.Build.MODEL ?: "unknown")
            request.addHeader("v-os", android.os.Build.VERSION.SDK_INT.toString())
            request.addHeader("os", "Android")

            var uid: String? = null
            try {
                // Failure leaves uid null, which the next block treats as missing.
                uid = MMKV.defaultMMKV().decodeString("dorromex_uid", null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                // With no stored uid, a random UUID loses its dashes (32 hex characters) and is
                // cut to 16. It is written back so later requests reuse it; an existing uid is
                // rewritten unchanged each time.
                if (TextUtils.isEmpty(uid)) {
                    uid = UUID.randomUUID().toString().replace("-", "")
                        .substring(0, 16)
                }
                if (!TextUtils.isEmpty(uid)) {
                    MMKV.defaultMMKV().encode("dorromex_uid", uid ?: "")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            request.addHeader("uid", uid ?: "")
            // Token and uuid come from UserManager; absent values are sent as empty strings.
            request.addHeader("token", UserManager.getToken() ?: "")
            request.addHeader("uuid", UserManager.getUuid() ?: "")

            request.addHeader("o-v-name", AppInfo.getCachedVersionName() ?: "")
            request.addHeader("o-v-code", AppInfo.getCachedVersionCode().toString())
            var installDate = 0L
            try {
                // Stays 0 when no install date was ever stored or the read fails.
                installDate = MMKV.defaultMMKV().decodeLong("cache_key_install_date", 0L)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            request.addHeader("d", installDate.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Runs even after an exception above, so the request may carry only some headers but is
        // never blocked.
        return chain.proceed(request.build())
    }
}
