/*
 * Callbacks the ad gate invokes on foreground and background switches, plus the page names it
 * skips.
 */
package app.core.ad.api.lifecycle.gate

import android.app.Activity

/**
 * 应用前后台切换时 [app.ad.lifecycle.AdGate] 回调的宿主方：决定跳过哪些页面，回到前台时展示热启动开屏。
 */
interface AdGateListener {
    /** 不触发热启动开屏的页面，按类的 simpleName */
    fun getSkipActivities(): List<String>

    fun onAppForeground(activity: Activity)

    fun onAppBackground(activity: Activity)
}
