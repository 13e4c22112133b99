/*
 * Sets up the application: on every onCreate it installs bridge implementations into global
 * holders for host services, navigation and operation filtering. Once per instance, it also
 * registers a lifecycle tracker that wraps an ad gate configured with the splash place key and an
 * activity navigator.
 */
package com.lanberia.jimiweather

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.init.SdkBootstrapApplication

class WeatherApp : SdkBootstrapApplication() {

    private var initialized = false

    override fun onCreate() {
        super.onCreate()
        app.setting.AppHolder.service = app.bridge.WeatherHostBridge(this)
        app.nav.NavigatorHolder.launcher = app.bridge.AppRouter()
        app.ad.config.OperationFilterHolder.operationFilter = app.bridge.LingQianRouteHandler
        // The flag stops the tracker from being registered a second time if onCreate runs again on
        // this instance.
        if (!initialized) {
            initialized = true
            val gate = app.ad.lifecycle.AdGate().apply {
                placeKey = "10016splashJ9"
                listener = app.bridge.ActivityNavigator()
            }
            registerActivityLifecycleCallbacks(app.ad.lifecycle.AppLifecycleTracker(gate))
        }
    }

    /**
     * FLAG_IMMUTABLE means whoever fires the PendingIntent cannot change the wrapped intent.
     */
    fun createPendingActivity(context: Context, request: Int, intent: Intent): PendingIntent =
        PendingIntent.getActivity(context, request, intent, PendingIntent.FLAG_IMMUTABLE)

}
