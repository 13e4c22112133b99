/*
 * Requests one native express ad sized from the inherited widthPx and heightPx, renders it, and
 * places the rendered view into the loader's container. loadAd builds the request.
 * NativeExpressListener stores the first returned view in expressView and renders it. On render
 * success it moves the view into the container and reports the show. release destroys that stored
 * view and clears the reference.
 */
package app.ad.loader

import app.ad.listener.AdEventListener
import app.ad.config.AppContext
import ad.loader.ShakeAdLoader
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.app.library.ad.adsdk.gdt.download.DownloadConfirmHelper
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.comm.util.AdError

class NativeExpressLoader : ShakeAdLoader() {

    var expressView: NativeExpressADView? = null

    override fun loadAd(activity: Activity, listener: AdEventListener?) {

        // Each stays 0 when the matching inherited size is 0.
        var wPx = 0f
        var hPx = 0f

        val context = AppContext.application
        if (widthPx != 0f && context != null) {
            context.resources?.let {
                val density = it.displayMetrics.density
                // Divides pixels by density and adds 0.5 for rounding, using 3 when density is 0;
                // for example, 1080 at density 3 gives 360.5, which toInt below truncates to 360.
                wPx = (widthPx / (if (0f != density) density else 3f) + 0.5f)
            }
        }
        if (heightPx != 0f) {
            context?.resources?.let {
                val density = it.displayMetrics.density
                hPx = (heightPx / (if (0f != density) density else 3f) + 0.5f)
            }
        }

        //创建一个NativeExpressAD对象，用于请求信息流广告
        val nativeExpressAD = NativeExpressAD(activity, ADSize(wPx.toInt(), hPx.toInt()), sdkPlaceId, NativeExpressListener(listener, this))
        // Asks for a single ad, so onADLoaded keeps only the first view.
        nativeExpressAD.loadAD(1)
    }

    override fun release() {
        expressView?.destroy()
        expressView = null
    }

    class NativeExpressListener(val listener: AdEventListener?, val loader: NativeExpressLoader) : NativeExpressAD.NativeExpressADListener {

        override fun onNoAD(error: AdError?) {
            val errorCode = error?.errorCode ?: -1002
            val errorMsg = error?.errorMsg ?: "无msg"
            listener?.onAdError(errorCode, errorMsg)
        }

        /**
         * 信息流广告加载成功前提他的view
         */
        override fun onADLoaded(nativeExpressADViews: MutableList<NativeExpressADView>) {
            // An empty list is reported as an error instead of rendering anything.
            if (nativeExpressADViews.isNotEmpty()) {
                loader.expressView = nativeExpressADViews[0]
                loader.expressView?.let {
                    if (loader.enabled) {
                        it.setDownloadConfirmListener(DownloadConfirmHelper.listener)
                    }
                    it.render()
                }
            } else {
                listener?.onAdError(-2, "无广告数据")
            }
        }


        override fun onRenderFail(view: NativeExpressADView?) {
            listener?.onAdError(-7, "渲染失败")
        }

        /**
         * 渲染要展示然后
         */
        override fun onRenderSuccess(view: NativeExpressADView?) {
            try {
                // A null view throws here and the catch swallows it, so onAdShow is not reported.
                // A View can have only one parent, so any old parent is cleared before addView.
                val parent = view!!.parent
                if (parent != null) {
                    (parent as ViewGroup).removeAllViews()
                }

                val adContainer = loader.container
                adContainer?.let {
                    it.removeAllViews()
                    it.addView(view)
                    it.visibility = View.VISIBLE
                }
                // Reported even when the container is null and the view was never attached.
                listener?.onAdShow()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * 广告渲染点击
         */
        override fun onADClicked(view: NativeExpressADView?) {

        }

        override fun onADExposure(view: NativeExpressADView?) {

        }

        override fun onADClosed(view: NativeExpressADView?) {
            listener?.onAdDismiss()
        }

        override fun onADLeftApplication(view: NativeExpressADView?) {

        }

    }
}
