/*
 * Loads a KsSplashScreenAd for a window-sized place and keeps it in splashAd to show later on
 * demand. loadAd only stores the ad and reports onAdShow; showAd turns the stored ad into a view
 * inside the loader's container. KsSplashInteractionListener maps clicks to onAdClicked, show
 * errors to onAdError, and both skip and natural end to onAdDismiss. release clears the stored ad,
 * after which showAd reports -2. The size helpers compute width and height the same way as in
 * KsSplashLoader.
 */
package app.ad.ks

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import app.ad.config.AppContext
import app.ad.listener.SplashAdListener
import ad.loader.InterstitialAdLoader
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsSplashScreenAd

class KsSplashScreenLoader : InterstitialAdLoader() {

    /**
     * Holds the last loaded ad until release. A later successful load replaces it, and showAd
     * reads it without clearing it, so the same ad can be shown again.
     */
    var splashAd: KsSplashScreenAd? = null

    override fun loadAd(activity: FragmentActivity, listener: SplashAdListener?) {
        //页面已结束不再加载
        if (activity.isFinishing) {
            // No callback is sent when the activity is finishing.
            return
        }
        //计算广告尺寸
        val adWidth: Float = getActivityWidth(activity)
        val adHeight: Float = getActivityHeight(activity)
        var placeId: Long = 0
        try {
            // A null or unparsable sdkPlaceId leaves 0, as in the other loaders.
            placeId = sdkPlaceId?.toLong() ?: 0
        } catch (e: Exception) {
            e.printStackTrace()
        }
        //广告请求参数
        val scene = KsScene.Builder(placeId) //广告位id
            .width(adWidth.toInt())
            .height(adHeight.toInt())
            .build()
        val loadManager: KsLoadManager? = KsAdSDK.getLoadManager()

        //开屏广告加载监听
        class KsSplashLoadListener(
            private val listener: SplashAdListener?
        ) : KsLoadManager.SplashScreenAdListener {
            override fun onError(code: Int, msg: String?) {
                //广告拉取失败回调
                listener?.onAdError(code, msg)
            }

            override fun onRequestResult(adNumber: Int) {
            }

            // The local listener class writes to the enclosing loader's splashAd, so showAd can
            // find the ad after this callback.
            override fun onSplashScreenAdLoad(ksSplashScreenAd: KsSplashScreenAd?) {
                //开屏广告加载成功
                splashAd = ksSplashScreenAd
                // SecondarySplashAdLoader takes this onAdShow as the ad being preloaded for showPreloaded.
                listener?.onAdShow()
            }
        }
        //发起广告请求
        loadManager?.loadSplashScreenAd(scene, KsSplashLoadListener(listener))
    }

    override fun release() {
        if (splashAd != null) {
            splashAd = null
        }
    }

    override fun showAd(activity: FragmentActivity, listener: SplashAdListener?) {
        // With no stored ad, either before any load or after release, -2 is reported instead.
        if (splashAd != null) {
            //广告展示
            val splashScreenView: View = splashAd!!.getView(
                activity,
                KsSplashInteractionListener(listener)
            )

            // A finishing activity skips adding the view, yet onAdShow is still reported below.
            if (!activity.isFinishing()) {
                // Clearing the container first keeps only one splash view in it.
                container?.removeAllViews()
                container?.addView(splashScreenView)
            }
            // onAdShow is therefore sent once when the ad loads and again here when it is shown.
            listener?.onAdShow()
        } else {
            //无填充广告
            listener?.onAdError(-2, "无广告数据")
        }
    }


    //开屏广告交互监听
    class KsSplashInteractionListener(
        private val listener: SplashAdListener?
    ) : KsSplashScreenAd.SplashScreenAdInteractionListener {
        override fun onAdClicked() {
            //广告点击回调
            listener?.onAdClicked()
        }

        override fun onAdShowError(code: Int, msg: String?) {
            //广告展示失败上报错误信息及错误码
            listener?.onAdError(code, msg)
        }

        /**
         * Skip and natural end both map to onAdDismiss, so the listener cannot tell them apart.
         */
        override fun onSkippedAd() {
            //跳过广告后回调
            listener?.onAdDismiss()
        }

        override fun onAdShowEnd() {
            //广告展示结束回调
            listener?.onAdDismiss()
        }

        override fun onAdShowStart() {
            //广告开始展示后回调
        }

        override fun onDownloadTipsDialogShow() {
            //下载Dialog样式广告在Dialog展示时回调
        }

        override fun onDownloadTipsDialogCancel() {
            //Dialog样式广告弹框在取消时回调
        }

        override fun onDownloadTipsDialogDismiss() {
            //Dialog样式广告弹框消失时回调
        }
    }


    private fun getWindowWidth(activity: FragmentActivity): Float {
        var width = 0f
        try {
            val metrics = DisplayMetrics()
            val wm =
                activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.defaultDisplay.getMetrics(metrics)
            width = metrics.widthPixels.toFloat()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return width
    }

    private fun getWindowHeight(activity: FragmentActivity): Float {
        var height = 0f
        try {
            val metrics = DisplayMetrics()
            val wm =
                activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.defaultDisplay.getMetrics(metrics)
            height = metrics.heightPixels.toFloat()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return height
    }

    //窗口高度换算成 dp 后减去 100，换算失败时按 0 计算
    private fun getActivityHeight(activity: FragmentActivity): Float {
        val windowHeight: Float = getWindowHeight(activity)
        var heightDp = 0f
        if (windowHeight != 0f) {
            val resources = AppContext.application?.resources
            if (resources != null) {
                val density: Float = resources.displayMetrics.density
                heightDp = 0.5f + windowHeight / (if (density == 0f) 3.0f else density)
            }
        }
        // For example, 1920 px at density 2.0 gives 0.5 + 960 - 100 = 860.5, which reaches the
        // scene as 860.
        return heightDp - 100f
    }

    /**
     * 获取Activity的宽度
     */
    private fun getActivityWidth(activity: FragmentActivity): Float {
        val windowWidth: Float = getWindowWidth(activity)
        return windowWidth
    }

}
