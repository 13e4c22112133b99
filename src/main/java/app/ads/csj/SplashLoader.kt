/*
 * Loads a CSJ splash ad in one step and shows it in a later one. loadAd builds an AdSlot sized
 * from the screen and requests the ad. SplashLoadCallback stores the rendered ad in splashAd and
 * reports load or render failures to the listener given to loadAd. showAd, called afterwards,
 * attaches SplashInteractionListener with its own listener and adds the ad's splash view to the
 * container, or reports error -2 when nothing is stored. release only drops the reference.
 */
package app.ads.csj

import app.ad.listener.SplashAdListener
import app.ad.config.AppContext
import ad.loader.InterstitialAdLoader
import android.app.Service
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk

class SplashLoader : InterstitialAdLoader() {
    /**
     * Null until rendering succeeds and again after release; showAd depends on it being set.
     */
    @JvmField
    var splashAd: CSJSplashAd? = null

    override fun loadAd(activity: FragmentActivity, callback: SplashAdListener?) {
        if(activity.isFinishing) return

        val deviceWidth:Float = try {
            val dm = DisplayMetrics()
            val windowManager = activity.getSystemService(Service.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getMetrics(dm)
            dm.widthPixels.toFloat()
        } catch (e: Exception) {
            e.printStackTrace()
            0f
        }
        // Screen width in dp plus 0.5, for example 1080 px at density 3 gives 360.5; it is 0f if
        // the metrics could not be read or resources are missing.
        val tWidth = deviceWidth.takeIf {
            it != 0f
        }?.takeIf {
            AppContext.application?.resources != null
        }?.run {
            val density = AppContext.application?.resources?.displayMetrics?.density
            val widthDp = this / if(density==0f) 3f else density!!
            (widthDp + 0.5f)
        }?:0f

        val deviceHeight:Float = try {
            val dm = DisplayMetrics()
            val windowManager = activity.getSystemService(Service.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getMetrics(dm)
            dm.heightPixels.toFloat()
        } catch (e: Exception) {
            e.printStackTrace()
            0f
        }
        // Screen height in dp, less 100: 2400 px at density 3 gives 800.5 − 100 = 700.5.
        val tHeight = (deviceHeight.takeIf {
            it != 0f
        }?.takeIf {
            AppContext.application?.resources != null
        }?.let {
            val density = AppContext.application?.resources?.displayMetrics?.density
            val heightDp = it / if(density==0f) 3f else density!!
            (heightDp + 0.5f)
        }?:0f) - 100

        val imageWidth = try {
            val dm = DisplayMetrics()
            val windowManager = activity.getSystemService(Service.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getMetrics(dm)
            dm.widthPixels.toFloat()
        } catch (e: Exception) {
            e.printStackTrace()
            0f
        }

        val iHeight = try {
            val dm = DisplayMetrics()
            val windowManager = activity.getSystemService(Service.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getMetrics(dm)
            dm.heightPixels.toFloat()
        } catch (e: Exception) {
            e.printStackTrace()
            0f
        }
        // Pixel height less 100 dp of pixels: 2400 − (100 × 3 + 0.5) = 2099.5, passed on as 2099;
        // without resources or at density 0, 300.5 is subtracted.
        val lastHeight = iHeight - (AppContext.application?.resources?.let {
            val density = it.displayMetrics?.density
            val heightDp = if(density==0f) 300.5f else 100 * density!! + 0.5f
            heightDp
        }?:300.5f)

        @Suppress("SpellCheckingInspection")
        val slot = AdSlot.Builder()
            .setCodeId(this.sdkPlaceId)
            .setSupportDeepLink(true)
            .setImageAcceptedSize(imageWidth.toInt(), lastHeight.toInt())
            .setExpressViewAcceptedSize(tWidth, tHeight)
            .build()
        // 3500 is the timeout value for the splash request.
        TTAdSdk.getAdManager().createAdNative(activity).loadSplashAd(slot,
            SplashLoadCallback(callback,this), 3500)
    }

    override fun showAd(activity: FragmentActivity, callback: SplashAdListener?) {
        // The error fires only when splashAd is null, because otherwise the let block yields Unit.
        // A finishing activity or a null container just shows nothing and reports nothing.
        splashAd?.let {
            // Attached even when the activity is finishing; interaction events go to the listener
            // passed here, not the one given to loadAd.
            it.setSplashAdListener(SplashInteractionListener(callback))

            val view = it.splashView
            if(!activity.isFinishing){
                container?.apply {
                    removeAllViews()
                    addView(view)
                }
            }
        }?:callback?.onAdError(-2,"无广告数据")
    }

    override fun release() {
        // Only the reference is dropped; the ad itself is not destroyed here.
        splashAd = null
    }

    class SplashLoadCallback(
        private val callback: SplashAdListener?,
        private val loader: SplashLoader
    ) : TTAdNative.CSJSplashAdListener {
        /**
         * A null message becomes a fixed no-log text, the same as for render failures.
         */
        override fun onSplashLoadFail(error: CSJAdError) {
            callback?.onAdError(error.code,error.msg?:"无日志返回")
        }

        /**
         * No listener is notified on success; the caller must call showAd later to display the
         * stored ad.
         */
        override fun onSplashRenderSuccess(ad: CSJSplashAd?) {
            loader.splashAd = ad
        }

        override fun onSplashLoadSuccess(ad: CSJSplashAd?) {

        }

        override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError) {
            callback?.onAdError(error.code,error.msg?:"无日志返回")
        }
    }


    /**
     * Forwards show, click and close to the SplashAdListener given to showAd; closeType is not
     * used.
     */
    class SplashInteractionListener(private val callback: SplashAdListener?): CSJSplashAd.SplashAdListener {
        override fun onSplashAdShow(ad: CSJSplashAd?) {
            callback?.onAdShow()
        }

        override fun onSplashAdClick(ad: CSJSplashAd?) {
            callback?.onAdClicked()
        }

        override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) {
            callback?.onAdDismiss()
        }

    }
}
