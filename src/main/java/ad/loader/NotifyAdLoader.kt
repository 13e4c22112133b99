/*
 * Base for a loader that fills a container and reports through a fragment listener, with a place
 * id and a float ratio field.
 */
package ad.loader

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.ad.listener.FragmentAdListener

abstract class NotifyAdLoader {
    var container: ViewGroup? = null

    var sdkPlaceId: String? = null

    var ratio : Float = 0F

    abstract fun loadAd(activity: FragmentActivity, listener: FragmentAdListener?)
}
