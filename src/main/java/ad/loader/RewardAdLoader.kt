/*
 * Declares loadAd, which reports through AdCallback, and release. A place id, an on/off switch and
 * operation data are held as mutable fields.
 */
package ad.loader

import androidx.fragment.app.FragmentActivity
import app.ad.listener.AdCallback
import com.lanberia.library.ad.config.dto.DTOAdConfig

abstract class RewardAdLoader {

    var sdkPlaceId: String? = null

    /**
     * 广告开关
     */
    var enabled: Boolean = false

    var operationData : List<DTOAdConfig.DTOOperationData>? = null

    abstract fun loadAd(activity: FragmentActivity, listener: AdCallback?)

    abstract fun release()
}
