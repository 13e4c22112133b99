/*
 * Holds the shared state of one splash ad run. The finished and aborted flags are written and read
 * by SplashTimeoutListener and SplashTotalListener. loader is the SecondarySplashAdLoader whose
 * preloaded ad may be shown, and handler is a main-thread Handler whose pending messages those
 * listeners clear.
 */
package ad.loader

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.lanberia.library.ad.config.dto.DTOAdConfig.DTOAdPlace
import ad.core.AdParams
import app.ad.listener.SplashAdListener

/**
 * 开屏广告（双开屏）会话
 */
class SplashSession(var place: DTOAdPlace?) {

    var finished = false
    var aborted = false
    var adSlot: SplashAdLoader? = null
    var loader: SecondarySplashAdLoader? = null

    var handler = Handler(Looper.getMainLooper())
    var hasStarted = false

    companion object {

        @JvmStatic
        fun onTimeout(activity: FragmentActivity, callback: SplashAdListener?, place: AdParams) {
            // The timeout error reaches the callback only while the activity is not finishing.
            if (!activity.isFinishing) {
                callback?.onAdError(-1, "开屏15秒超时")

                val map = mutableMapOf<String, String?>()
                System.currentTimeMillis()
                place.placeId?.let {
                    map["place_id"] = it
                }

                map["error_code"] = (-1).toString()
                map["error_msg"] = "开屏15秒超时"
            }
        }

    }

}
