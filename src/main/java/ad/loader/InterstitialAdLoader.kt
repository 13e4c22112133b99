/*
 * Declares separate loadAd and showAd steps and a release hook, both steps reporting through a
 * splash listener. The place id, container and enabled flag are held as mutable fields.
 */
package ad.loader

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.ad.listener.SplashAdListener

abstract class InterstitialAdLoader  {

    var sdkPlaceId: String? = null

    var container: ViewGroup? = null

    var enabled: Boolean = false


    abstract fun release()

    abstract fun loadAd(activity: FragmentActivity, listener: SplashAdListener?)

    abstract fun showAd(activity: FragmentActivity, listener: SplashAdListener?)
}
