/*
 * Loads a splash ad through KsAdSDK, puts its view in the loader's container and forwards events
 * to a SplashAdListener. loadAd reads the display metrics, builds a KsScene from sdkPlaceId and
 * passes the loader itself to SplashLoadListener. That listener gets the ad view with a
 * SplashInteractionListener attached. It adds the view only while the activity is still running,
 * then reports onAdShow. Show end and skip both become onAdDismiss, and show or load errors become
 * onAdError.
 */
package app.ad.ks

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import app.ad.config.AppContext
import app.ad.listener.SplashAdListener
import ad.loader.FeedAdLoader
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsSplashScreenAd

/**
 * 快手开屏广告
 */
class SplashAdLoader : FeedAdLoader() {
    override fun loadAd(activity: FragmentActivity, callback: SplashAdListener?) {
        if (activity.isFinishing) return
        try {
            val dm = DisplayMetrics()
            (activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                .defaultDisplay.getMetrics(dm)
        } catch (e: Exception) { e.printStackTrace() }

        // abi holds the display height in pixels and stays 0f if reading the metrics throws; it
        // only decides whether the density block below runs.
        var abi = 0f
        try {
            val dm = DisplayMetrics()
            val wm = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.defaultDisplay.getMetrics(dm)
            abi = dm.heightPixels.toFloat()
        } catch (e: Exception) { e.printStackTrace() }

        if (abi != 0f) {
            // The screen density is read here but its result is not used
            val resources = AppContext.application?.resources
            if (resources != null) {
                val density = resources.displayMetrics.density
                density.compareTo(0f)
            }
        }

        // A null or unparsable sdkPlaceId falls back to 0L, with the exception printed.
        val position = try {
            val sdkPid = sdkPlaceId
            if (sdkPid != null) sdkPid.toLong() else 0L
        } catch (e: Exception) {
            e.printStackTrace(); 0L
        }

        val scene = KsScene.Builder(position).build()
        val loadManager = KsAdSDK.getLoadManager()
        // When getLoadManager returns null, no request is made and the listener receives no event.
        loadManager?.loadSplashScreenAd(scene, SplashLoadListener(callback, activity, this))
    }

    class SplashInteractionListener(private val listener: SplashAdListener?) : KsSplashScreenAd.SplashScreenAdInteractionListener {
        override fun onAdClicked() { listener?.onAdClicked() }
        /**
         * Both the normal end of the splash and a skip are reported as onAdDismiss.
         */
        override fun onAdShowEnd() { listener?.onAdDismiss() }
        override fun onAdShowError(code: Int, msg: String?) { listener?.onAdError(code, msg) }
        override fun onAdShowStart() {}
        override fun onDownloadTipsDialogCancel() {}
        override fun onDownloadTipsDialogDismiss() {}
        override fun onDownloadTipsDialogShow() {}
        override fun onSkippedAd() { listener?.onAdDismiss() }
    }

    class SplashLoadListener(
        private val listener: SplashAdListener?,
        private val activity: FragmentActivity,
        private val loader: SplashAdLoader
    ) : KsLoadManager.SplashScreenAdListener {
        override fun onError(code: Int, msg: String?) { listener?.onAdError(code, msg) }

        override fun onSplashScreenAdLoad(ad: KsSplashScreenAd?) {
            // A null ad yields a null view, and that null is still passed to addView below.
            val view = ad?.getView(activity, SplashInteractionListener(listener))
            // The container is left untouched if the activity began finishing while the ad loaded.
            if (!activity.isFinishing) {
                loader.container?.removeAllViews()
                loader.container?.addView(view)
            }
            // onAdShow is reported whether or not the view was attached above.
            listener?.onAdShow()
        }

        override fun onRequestResult(adNumber: Int) {}
    }

    /**
     * Nothing is released, so the ad view stays in the container until something else removes it.
     */
    override fun release() {}
}
