/*
 * Runs the same sequence as SplashSkipAction: it writes false for agreementKey to the default
 * MMKV, calls initSdks if the application instance exists, and calls prepareSplash last.
 */
package app.permission

import app.init.SdkBootstrapApplication
import com.lanberia.jimiweather.home.SplashActivity
import com.tencent.mmkv.MMKV

class SplashSkipAltAction(private val activity: SplashActivity) : Function0<kotlin.Unit> {
    override fun invoke() {
        activity.agreementKey?.let { MMKV.defaultMMKV().encode(it, false) }
        SdkBootstrapApplication.instance?.initSdks()
        activity.prepareSplash()
    }
}
