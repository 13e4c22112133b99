/*
 * Counts started activities to detect when the app enters or leaves the foreground, and passes
 * each change to the AdGate.
 */
package app.ad.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * 按已启动的 Activity 个数判断应用前后台：0 到 1 为回到前台，1 到 0 为进入后台，都交给 [gate]。
 */
class AppLifecycleTracker(private val gate: AdGate) : Application.ActivityLifecycleCallbacks {
    private var startedCount = 0

    override fun onActivityStarted(activity: Activity) {
        // Moving between activities keeps the count above 0, because the next activity starts
        // before the previous one stops. The count only reaches 1 on a real return from the
        // background.
        startedCount++
        if (startedCount == 1) {
            gate.onAppForeground(activity)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // A count of 0 means no activity is started any more, so the gate records the time the app
        // went to the background.
        startedCount--
        if (startedCount == 0) {
            gate.onAppBackground(activity)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
