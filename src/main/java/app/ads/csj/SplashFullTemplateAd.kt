/*
 * Loads one native express template ad for a splash screen and shows it in the loader's inherited
 * container. loadAd sizes the slot in dp from the screen width and the container's height; if the
 * container has no height, it uses the screen height minus 100 dp. It then passes a
 * TemplateAdLoadListener to the SDK, which keeps the first ad in expressAd, sets up the
 * interaction listener, dislike dialog and dislike callback, and starts rendering.
 * TemplateAdInteractionListener then wraps the rendered view in a SplashParentView, puts it in the
 * container and makes the container visible. release destroys the kept ad.
 */
package app.ads.csj

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import app.lib.ad.core.ads.csj.dislike.DislikeDialog
import app.ad.config.AppContext
import app.ad.listener.SplashAdListener
import ad.loader.FeedAdLoader
import ad.stats.StatReporter
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.lanberia.library.ad.adsdk.csj.splashview.SplashParentView

class SplashFullTemplateAd : FeedAdLoader() {

    /**
     * 模板渲染信息流广告
     */
    private var expressAd: TTNativeExpressAd? = null

    override fun loadAd(activity: FragmentActivity, listener: SplashAdListener?) {
        // Nothing is requested for a finishing activity, and the listener is not called.
        if (activity.isFinishing) {
            return
        }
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
                // Converts pixels to dp, using density 3 as a fallback; for example, 1080 px at
                // density 3 gives 360.5 dp. A failed metrics read or a null application leaves
                // widthDp at 0.
                widthDp = (widthPx / density + 0.5f)
            }
        }
        // Uses the laid-out container height in dp with the activity's density. A null or
        // unmeasured container gives 0, so the screen-based height below is used instead.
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
            // For a 2340 px screen at density 3, this is 780.5 - 100 = 680.5 dp.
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
        // Tracked before the request, so every attempt is counted whether or not an ad arrives.
        StatReporter.trackEvent("splash_ad_load_csj_full_template")
        // 加载广告
        adNative.loadNativeExpressAd(adSlot, TemplateAdLoadListener(listener, this, activity))
    }


    /**
     * Destroys the ad stored by the load listener and drops the reference; calling it again does
     * nothing.
     */
    override fun release() {
        expressAd?.destroy()
        expressAd = null
    }

    class TemplateAdLoadListener(
            private val listener: SplashAdListener?,
            private val loader: SplashFullTemplateAd,
            private val activity: FragmentActivity
    ): TTAdNative.NativeExpressAdListener {

        /**
         * 失败回调
         */
        override fun onError(code: Int, message: String?) {
            listener?.onAdError(code, message)
        }

        override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>) {
            if (ads.isEmpty()) {
                // Empty results are reported with code -2, and no ad is rendered.
                listener?.onAdError(-2, "无广告数据")
                return
            }
            // The first ad is kept in the loader so that release can destroy it later.
            loader.expressAd = ads[0]
            loader.expressAd?.let {
                // 设置交互监听
                it.setExpressInteractionListener(TemplateAdInteractionListener(listener, activity, loader))
                // 获取Dislike
                val dislikeInfo = it.dislikeInfo
                // 设置dislike弹窗
                it.setDislikeDialog(DislikeDialog(activity, dislikeInfo))
                // 添加dislike回调
                it.setDislikeCallback(activity, TemplateDislikeCallback())
            }
            // The outcome arrives in TemplateAdInteractionListener.onRenderSuccess. Render
            // failures go to onAdError.
            loader.expressAd?.render()
        }

        class TemplateAdInteractionListener(
            private val listener: SplashAdListener?,
            private val activity: FragmentActivity,
            private val loader: SplashFullTemplateAd
        ): TTNativeExpressAd.ExpressAdInteractionListener {
            /**
             * @param view             ad view
             * @param type             creative type
             */
            override fun onAdClicked(view: View?, type: Int) {
                StatReporter.trackEvent("splash_ad_click_csj_full_template")
                listener?.onAdClicked()
            }

            /**
             * @param view             ad view
             * @param type             creative type
             */
            override fun onAdShow(view: View?, type: Int) {
                // Here the show stat comes from the SDK's show callback, not from render success.
                StatReporter.trackEvent("splash_ad_show_csj_full_template")
                listener?.onAdShow()
            }

            /**
             * 渲染失败
             *
             * @param view             ad view
             * @param msg              error msg
             * @param code             error code
             */
            override fun onRenderFail(view: View?, msg: String, code: Int) {
                // A render failure ends this load through onAdError, and no view is attached.
                listener?.onAdError(code, msg)
            }

            /**
             * @param view             ad view
             * @param width            params float
             * @param height           params float
             */
            override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                // A null rendered view is ignored, and the listener gets no callback.
                view?.let { v ->
                    try {
                        // 先从原父级View中移除广告View
                        if (v.parent != null) {
                            // Detaches the view from any earlier parent before wrapping it,
                            // because Android will not add a view that already has a parent. This
                            // clears every child of that parent, not only the ad view.
                            val parent = v.parent as ViewGroup
                            parent.removeAllViews()
                        }
                        val parentView = SplashParentView(activity, "")
                        parentView.setAdView(activity, v, listener)
                        loader.container?.let { container ->
                            // 移除子View
                            container.removeAllViews()
                            // 添加到容器
                            container.addView(parentView)
                            // The container is made visible only here, once a rendered ad has been
                            // attached.
                            container.visibility = View.VISIBLE
                        }
                    } catch (e: Exception) {
                        // Any exception while attaching, including a failed ViewGroup cast, is
                        // only printed, and the listener is not told.
                        e.printStackTrace()
                    }
                }
            }
        }

        /**
         * Dislike events are received, but none of them changes the ad or notifies the listener.
         */
        class TemplateDislikeCallback: TTAdDislike.DislikeInteractionCallback {
            override fun onShow() {

            }

            override fun onSelected(position: Int, value: String, enforce: Boolean) {

            }

            override fun onCancel() {

            }

        }

    }

}
