/*
 * Declares loadAd on a plain Activity and release. Fields hold the place id, switch, container,
 * pixel width and height, view type, layout id and operation data, defaulting to zero, false or
 * null.
 */
package ad.loader

import android.app.Activity
import android.view.ViewGroup
import app.ad.listener.AdEventListener
import com.lanberia.library.ad.config.dto.DTOAdConfig

abstract class ShakeAdLoader {

    var sdkPlaceId: String? = null

    /**
     * 广告开关
     */
    var enabled: Boolean = false

    var container : ViewGroup? = null

    var widthPx = 0F

    var heightPx = 0F

    var viewType = 0

    var layoutId = 0

    var operationData : List<DTOAdConfig.DTOOperationData>? = null

    abstract fun loadAd(activity: Activity, adEventListener: AdEventListener?)

    abstract fun release()
}
