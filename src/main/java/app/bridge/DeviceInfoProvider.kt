/*
 * Supplies dialog texts: the cached version code as the title, the stored install date value as
 * the subtitle, and the cached version name as the button text.
 */
package app.bridge

import ad.core.DialogTextConfig
import app.info.AppInfo
import com.tencent.mmkv.MMKV

class DeviceInfoProvider : DialogTextConfig {
    override fun getTitle(): String = AppInfo.getCachedVersionCode().toString()

    override fun getSubtitle(): String {
        val installDate = try {
            // A missing key or a failing read both yield 0, which is returned as "0".
            MMKV.defaultMMKV().decodeLong("cache_key_install_date", 0L)
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }
        return installDate.toString()
    }

    override fun getButtonText(): String = AppInfo.getCachedVersionName().orEmpty()
}
