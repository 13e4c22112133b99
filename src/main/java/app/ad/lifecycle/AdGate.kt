/*
 * Decides whether returning to the foreground should show a splash ad. onAppBackground records the
 * time in a companion field that all instances share. onAppForeground calls the listener only if
 * the activity's simple class name is not in the skip list and the place's interval has passed.
 */
package app.ad.lifecycle

import android.app.Activity
import app.ad.config.AdConfigManager
import app.core.ad.api.lifecycle.gate.AdGateListener

/**
 * 热启动开屏的闸门：记下应用进入后台的时间，回到前台时若已超过广告位 [placeKey] 的 intervalTime（秒），
 * 交给 [listener] 展示开屏。
 */
class AdGate {
    var placeKey: String? = null
    var listener: AdGateListener? = null

    fun onAppForeground(activity: Activity) {
        val skip = listener?.getSkipActivities() ?: emptyList()
        if (!skip.contains(activity.javaClass.simpleName) && isIntervalElapsed(placeKey)) {
            listener?.onAppForeground(activity)
        }
    }

    fun onAppBackground(activity: Activity) {
        backgroundTime = System.currentTimeMillis()
        listener?.onAppBackground(activity)
    }

    companion object {
        /** 最近一次进入后台的时间；冷启动后为 0 */
        private var backgroundTime = 0L

        /**
         * 自进入后台起是否已过广告位的间隔时间。从未进入后台、或没有该广告位的配置时为 false。
         */
        @JvmStatic
        fun isIntervalElapsed(placeKey: String?): Boolean {
            if (backgroundTime == 0L) return false
            val place = AdConfigManager.getAdPlace(placeKey) ?: return false
            // intervalTime is in seconds, so a value of 30 lets the ad show only once 30000 ms
            // have passed since the app went to the background.
            return System.currentTimeMillis() - backgroundTime >= (place.intervalTime * 1000).toLong()
        }
    }
}
