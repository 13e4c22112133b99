/*
 * Base for one ad source: ChainAdLoader sets sdkPlaceId, then calls loadAd.
 */
package ad.loader

import androidx.fragment.app.FragmentActivity
import app.ad.listener.ChainAdCallback

abstract class AdSourceLoader {
    var sdkPlaceId: String? = null

    abstract fun loadAd(activity: FragmentActivity, listener: ChainAdCallback?)
}
