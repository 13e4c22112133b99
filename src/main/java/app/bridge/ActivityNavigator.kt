/*
 * Implements the ad gate listener callbacks. It names the activities the gate should skip, and it
 * opens the hot splash screen whenever the app returns to the foreground. Going to the background
 * does nothing.
 */
package app.bridge

import android.app.Activity
import android.content.Intent
import app.core.ad.api.lifecycle.gate.AdGateListener
import com.lanberia.jimiweather.home.HotSplashActivity
import com.lanberia.jimiweather.home.SplashActivity
import com.lanberia.library_weather.appwidget.configure.Weather41ConfigureActivity
import com.lanberia.library_weather.appwidget.configure.Weather42ConfigureActivity
import com.lanberia.library_weather.appwidget.configure.WnlChongShaConfigureActivity

class ActivityNavigator : AdGateListener {

    /**
     * A new list is built on each call. It holds simple class names only: the two splash screens
     * and the three widget configure screens.
     */
    override fun getSkipActivities(): List<String> {
        val list = mutableListOf<String>()
        list.add(SplashActivity::class.java.simpleName)
        list.add(HotSplashActivity::class.java.simpleName)
        list.add(WnlChongShaConfigureActivity::class.java.simpleName)
        list.add(Weather41ConfigureActivity::class.java.simpleName)
        list.add(Weather42ConfigureActivity::class.java.simpleName)
        return list
    }

    override fun onAppForeground(activity: Activity) {
        // Starting from the foreground activity itself needs no NEW_TASK flag.
        activity.startActivity(Intent(activity, HotSplashActivity::class.java))
    }

    override fun onAppBackground(activity: Activity) {
    }
}
