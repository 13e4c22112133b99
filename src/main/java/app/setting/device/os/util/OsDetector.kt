package app.setting.device.os.util

import java.lang.reflect.Method

/**
 * 手机系统 ROM 的识别结果：detected 表示本进程已识别过，osName 为识别出的系统名。
 */
object OsDetector {
    @JvmField
    var detected = false

    @JvmField
    var osName: String? = null

    /**
     * 360 系统的 ROM 带 ro.build.uiversion 属性，内容含 "360"；识别到时记下系统名。
     * get 为 SystemProperties.get(String)。
     */
    @JvmStatic
    fun is360Os(get: Method?): Boolean {
        val uiVersion = try {
            get?.invoke(null, "ro.build.uiversion") as String?
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (uiVersion != null && uiVersion.contains("360")) {
            osName = "360 OS"
            return true
        }
        return false
    }
}
