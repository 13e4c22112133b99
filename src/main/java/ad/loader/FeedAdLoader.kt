/*
 * Base for a splash source loader. SplashAdLoader fills the container, sdkPlaceId, cache and shake
 * flags and operation data before it calls loadAd.
 */
package ad.loader

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.ad.listener.SplashAdListener
import com.lanberia.library.ad.config.dto.DTOAdConfig

abstract class FeedAdLoader {

    var sdkPlaceId : String? = null

    var container : ViewGroup? = null

    var cacheEnabled = false

    var hasShake = false

    var operationData : List<DTOAdConfig.DTOOperationData>? = null

    abstract fun release()

    abstract fun loadAd(activity: FragmentActivity, listener: SplashAdListener?)

}
