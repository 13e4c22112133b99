/*
 * Loads one draw-style express feed ad for a splash screen and places it in the loader's inherited
 * container. loadAd works out the slot size in dp from the screen width and the container's
 * height, then hands a DrawAdLoadListener to the SDK. That listener keeps the first ad in
 * expressAd, attaches a DrawAdInteractionListener and starts rendering. The rendered view is
 * wrapped in a SplashParentView and replaces the container's children, while clicks, shows and
 * errors go to the SplashAdListener. release destroys the kept ad.
 */
package app.ads.csj

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import app.ad.config.AppContext
import app.ad.listener.SplashAdListener
import ad.loader.FeedAdLoader
import ad.stats.StatReporter
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.lanberia.library.ad.adsdk.csj.splashview.SplashParentView

class SplashDrawAd : FeedAdLoader() {

    /**
     * 模板渲染信息流广告
     */
    private var expressAd: TTNativeExpressAd? = null

    override fun loadAd(activity: FragmentActivity, listener: SplashAdListener?) {
        // A finishing activity gets no request, and the listener is not called.
        if (activity.isFinishing) {
            return
        }
        // If the display metrics cannot be read, widthPx stays 0, and so widthDp below also stays
        // 0.
        var widthPx = 0f
        try {
            val outMetrics = DisplayMetrics()
            val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getMetrics(outMetrics)
            widthPx = outMetrics.widthPixels.toFloat()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        var widthDp = 0f
        if (widthPx != 0f) {
            AppContext.application?.resources?.let {
                var density = it.displayMetrics.density
                if (density == 0f) {
                    density = 3f
                }
                // Converts pixels to dp, using density 3 when the density reads 0. For example,
                // 1080 px at density 3 gives 360 + 0.5 = 360.5 dp; the value is kept as a Float
                // and is not truncated.
                widthDp = (widthPx / density + 0.5f)
            }
        }
        // This is the container's height in dp, using the activity's density, or 3 if that is not
        // positive. A null or not yet measured container gives 0, which switches to the
        // screen-based height below.
        var heightDp: Float = (container?.height?.toFloat() ?: 0f) / (activity.resources.displayMetrics.density.takeIf { it > 0f } ?: 3f)
        if (heightDp <= 0) {
            var heightPx: Float
            try {
                val outMetrics = DisplayMetrics()
                val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                windowManager.defaultDisplay.getMetrics(outMetrics)
                heightPx = outMetrics.heightPixels.toFloat()
            } catch (e: Exception) {
                heightPx = 0f
                e.printStackTrace()
            }
            var screenHeightDp = 0f
            if (heightPx != 0f) {
                AppContext.application?.resources?.let {
                    var density = it.displayMetrics.density
                    if (density == 0f) {
                        density = 3f
                    }
                    screenHeightDp = (heightPx / density + 0.5f)
                }
            }
            // Screen height in dp minus 100. For example, 2340 px at density 3 gives 780.5 - 100 =
            // 680.5 dp.
            heightDp = screenHeightDp - 100
        }
        val adSlot = AdSlot.Builder()
                // 广告位Id
                .setCodeId(sdkPlaceId)
                // 是否支持deeplink
                .setSupportDeepLink(true)
                // 请求广告数量
                .setAdCount(1)
                // 模版广告需要设置期望个性化模板广告的大小,单位dp，代表广告渲染后的期望尺寸
                .setExpressViewAcceptedSize(widthDp, heightDp)
                .build()
        val adManager = TTAdSdk.getAdManager()
        val adNative = adManager.createAdNative(activity)
        // The load event is tracked before the request is made, so it is counted even when loading
        // fails.
        StatReporter.trackEvent("splash_ad_load_csj_draw")
        // 加载广告
        adNative.loadExpressDrawFeedAd(adSlot, DrawAdLoadListener(listener, this, activity))
    }


    /**
     * Destroys the ad stored by the load listener and clears the reference, so a second call does
     * nothing.
     */
    override fun release() {
        expressAd?.destroy()
        expressAd = null
    }

    class DrawAdLoadListener(
            private val listener: SplashAdListener?,
            private val loader: SplashDrawAd,
            private val activity: FragmentActivity
    ): TTAdNative.NativeExpressAdListener {

        /**
         * 失败回调
         */
        override fun onError(code: Int, message: String?) {
            listener?.onAdError(code, message)
        }

        override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>) {
            // An empty result is reported with code -2 and a no-ad-data message, and nothing is
            // rendered.
            if (ads.isEmpty()) {
                listener?.onAdError(-2, "无广告数据")
                return
            }
            // Only the first ad is used, which matches setAdCount(1). It is stored in the loader
            // so that release can destroy it.
            loader.expressAd = ads[0]
            loader.expressAd?.let {
                // 广告互动监听
                it.setExpressInteractionListener(DrawAdInteractionListener(listener, activity, loader))
            }
            // Rendering is asynchronous. The result comes back through
            // DrawAdInteractionListener.onRenderSuccess or onRenderFail.
            loader.expressAd?.render()
        }

        class DrawAdInteractionListener(
            private val listener: SplashAdListener?,
            private val activity: FragmentActivity,
            private val loader: SplashDrawAd
        ): TTNativeExpressAd.ExpressAdInteractionListener {

            /**
             * 【ad】【广告】点击回调
             * @param view view
             * @param type 创意类型
             */
            override fun onAdClicked(view: View?, type: Int) {
                listener?.onAdClicked()
                StatReporter.trackEvent("splash_ad_click_csj_draw")
            }

            /**
             * 【ad】【广告】展示回调
             * @param view view
             * @param type 创意类型
             */
            override fun onAdShow(view: View?, type: Int) {
                // For this ad, the show stat is tracked on render success rather than here.
                listener?.onAdShow()
            }

            /**
             * 【ad】【渲染】失败回调
             * @param message 模板渲染失败
             */
            override fun onRenderFail(view: View?, message: String?, code: Int) {
                listener?.onAdError(code, message)
            }

            /**
             * 【ad】【渲染】成功回调
             * @param view             显示view
             * @param width            宽
             * @param height           高
             */
            override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                // A null rendered view is ignored, so the listener hears nothing about this
                // render.
                view?.let { v ->
                    StatReporter.trackEvent("splash_ad_show_csj_draw")
                    val parentView = SplashParentView(activity, "")
                    parentView.setAdView(activity, v, listener)
                    // If the container is null, the wrapper is built but never attached.
                    loader.container?.let { container ->
                        // 移除子View
                        container.removeAllViews()
                        // 添加到容器
                        container.addView(parentView)
                    }
                }
            }

        }

    }

}
