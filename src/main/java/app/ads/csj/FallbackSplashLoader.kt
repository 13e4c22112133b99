/*
 * Requests a CSJ splash ad sized to the screen and shows it as soon as it renders. loadAd reads
 * the display size in pixels and converts it to dp for the express view size. It also derives a
 * pixel image size with a strip taken off the height, and passes both sizes in an AdSlot to
 * loadSplashAd. FallbackSplashLoadCallback reports load and render failures to the
 * SplashAdListener; on render success it attaches FallbackSplashInteractionListener and puts the
 * splash view into the loader's container. Shown, clicked and closed events go to the same
 * listener, and release has nothing to free.
 */
package app.ads.csj

import app.ad.listener.SplashAdListener
import app.ad.config.AppContext
import ad.loader.FeedAdLoader
import android.app.Service
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk

class FallbackSplashLoader : FeedAdLoader(){
    override fun loadAd(activity: FragmentActivity, callback: SplashAdListener?) {
        // A finishing activity gets no request and no callback at all.
        if(activity.isFinishing) return

        // Any failure reading the window metrics yields 0, which the dp conversion below turns
        // into a width of 0f.
        val deviceWidth:Float = try {
            val dm = DisplayMetrics()
            val windowManager = activity.getSystemService(Service.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getMetrics(dm)
            dm.widthPixels.toFloat()
        } catch (e: Exception) {
            e.printStackTrace()
            0f
        }
        // Pixels become dp plus 0.5, with 3 used as the divisor when density is 0; for example,
        // 1080 px at density 3 gives 360.5. A 0 width or missing resources give 0f.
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
        // Same dp conversion, then 100 dp is taken off: 2400 px at density 3 gives 800.5 − 100 =
        // 700.5, and a height of 0 gives −100.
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
        // Takes 100 dp worth of pixels off the raw height: 2400 px at density 3 gives 2400 − 300.5
        // = 2099.5, which toInt below cuts to 2099. With density 0 or no resources, 300.5 is
        // subtracted.
        val lastHeight = iHeight - (AppContext.application?.resources?.let {
            val density = it.displayMetrics?.density
            val heightDp = if(density==0f) 300.5f else 100 * density!! + 0.5f
            heightDp
        }?:300.5f)

        //step3:创建广告请求参数 AdSlot
        @Suppress("SpellCheckingInspection")
        val adSlot = AdSlot.Builder()
            .setCodeId(this.sdkPlaceId)
            .setSupportDeepLink(true)
            .setImageAcceptedSize(imageWidth.toInt(), lastHeight.toInt())
            .setExpressViewAcceptedSize(tWidth, tHeight)
            .build()
        // If createAdNative returns null, no request is made and the listener is never called;
        // 3500 is the timeout value handed to loadSplashAd.
        TTAdSdk.getAdManager().createAdNative(activity)?.let {
            //step4:请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
            it.loadSplashAd(adSlot,FallbackSplashLoadCallback(callback,this), 3500)
        }
    }

    override fun release() {

    }
    /**
     * Keeps the loader so the rendered view can be placed into its container.
     */
    class FallbackSplashLoadCallback(
            private val callback:SplashAdListener?,
            private val loader: FallbackSplashLoader
    ): TTAdNative.CSJSplashAdListener {
        /**
         * Nothing happens on load; the view is shown only after rendering succeeds.
         */
        override fun onSplashLoadSuccess(ad: CSJSplashAd?) {

        }

        /**
         * A null message is reported as an empty string, the same as for render failures.
         */
        override fun onSplashLoadFail(error: CSJAdError) {
            callback?.onAdError(error.code, error.msg?:"")
        }

        override fun onSplashRenderSuccess(ad: CSJSplashAd) {
            ad.setSplashAdListener(FallbackSplashInteractionListener(callback))
            //step6:把开屏广告的view添加到容器中
            ad.showSplashView(loader.container)
        }

        override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError) {
            callback?.onAdError(error.code, error.msg?:"")
        }

        /**
         * Maps the ad's show, click and close events one to one onto the SplashAdListener;
         * closeType is not used.
         */
        class FallbackSplashInteractionListener(private val callback:SplashAdListener?):
            CSJSplashAd.SplashAdListener {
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
}
