/*
 * Supplies the app's channel id and version values. Each cached variant reads MMKV first and
 * treats a read error as a miss. On a miss it computes the value and writes it back when the value
 * is usable. Without an SdkBootstrapApplication instance, the lookups return fixed fallbacks
 * instead of failing.
 */
package app.info

import android.content.pm.PackageManager
import app.init.SdkBootstrapApplication
import com.tencent.mmkv.MMKV

object AppInfo {
    fun readChannelId(): String? {
        try {
            val context = SdkBootstrapApplication.instance ?: return "NoCid"
            val packageInfo = context.packageManager?.getApplicationInfo(
                context.packageName, PackageManager.GET_META_DATA
            )
            // Returns null when the manifest has no meta-data bundle or no value for this key;
            // only a missing application or an exception yields "NoCid".
            return packageInfo?.metaData?.getString("UMENG_CHANNEL")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return "NoCid"
    }

    fun getVersionCode(): Int {
        return if (SdkBootstrapApplication.instance == null) 1 else 10108
    }

    fun getVersionName(): String? {
        return if (SdkBootstrapApplication.instance == null) null else "6.2.1"
    }

    fun getCachedCid(): String? {
        var cid: String? = null
        try {
            cid = MMKV.defaultMMKV().decodeString("sp_key_cid", null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (cid.isNullOrEmpty()) {
            // The fallback "NoCid" is non-empty, so it is cached like a real channel id and later
            // calls return it from MMKV.
            cid = readChannelId()
            if (!cid.isNullOrEmpty()) {
                MMKV.defaultMMKV().encode("sp_key_cid", cid)
            }
        }

        return cid
    }

    fun getCachedVersionCode(): Int {
        var code = 0
        try {
            code = MMKV.defaultMMKV().decodeInt("cache_key_version_code", 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A stored 0 counts as no entry. Without an application, getVersionCode returns 1, and
        // that 1 is then cached.
        if (code == 0) {
            code = getVersionCode()
            if (code != 0) {
                MMKV.defaultMMKV().encode("cache_key_version_code", code)
            }
        }

        return code
    }

    fun getCachedVersionName(): String? {
        var name: String? = null
        try {
            name = MMKV.defaultMMKV().decodeString("cache_key_version_name", null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Unlike the cid, an empty stored name counts as a hit; only null triggers the fallback.
        if (name == null) {
            name = getVersionName()
            if (name != null) {
                MMKV.defaultMMKV().encode("cache_key_version_name", name)
            }
        }

        return name
    }
}
