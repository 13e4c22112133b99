/*
 * Loads one Baidu feed ad for an activity and shows it inside the loader's container as a template
 * view. loadAd builds a native manager for sdkPlaceId and passes it a FeedListener that holds the
 * activity, the loader and the callback; the SDK then drives that listener. On a successful load,
 * the first response is shown in a BaiduTemplateView that replaces whatever the container held.
 * SDK failures and no-ad results go to onAdError, and closing the view hides the container and
 * reports a dismissal.
 */
package ad.provider.baidu

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import ad.loader.ShakeAdLoader
import app.ad.listener.AdEventListener
import com.baidu.mobads.sdk.api.BaiduNativeManager
import com.baidu.mobads.sdk.api.NativeResponse
import com.baidu.mobads.sdk.api.RequestParameters
import com.baidu.mobads.sdk.api.XAdNativeResponse
import com.dorromex.ad.core.newstemplate.BaiduTemplateView

/**
 * 百度信息流模板广告加载者
 */
class BaiduAdLoader : ShakeAdLoader() {
    /**
     * Does nothing; loadAd keeps no reference to the manager, listener or view.
     */
    override fun release() {
    }
    override fun loadAd(activity: Activity, callback: AdEventListener?) {
        // A finishing activity gets no request, and the callback hears nothing.
        if (activity.isFinishing) {
            return
        }
        val nativeManager = BaiduNativeManager(activity, sdkPlaceId)
        val requestParameters = RequestParameters.Builder().build()
        val feedListener = FeedListener(activity, this, callback)
        nativeManager.loadFeedAd(requestParameters, feedListener)
    }

    /**
     * 自定义的百度feed流广告见监听器
     */
    private class FeedListener(
        val activity: Activity,
        private val loader: BaiduAdLoader,
        private val callback: AdEventListener?,
    ) : BaiduNativeManager.FeedAdListener {
        override fun onLpClosed() {}
        override fun onNativeFail(errorCode: Int, message: String?, response: NativeResponse?) {
            callback?.onAdError(errorCode, message)
        }

        override fun onNativeLoad(responses: MutableList<NativeResponse>?) {
            // A null or empty result returns silently, with no callback at all.
            if (responses.isNullOrEmpty()) {
                return
            }
            // Any failure while building or binding is logged and reported to the callback as an
            // error.
            try {
                val templateView = BaiduTemplateView(activity)
                templateView.setOnCloseClickListener { view ->
                    onCloseClicked(loader, callback, view)
                }
                if (templateView.parent != null) {
                    (templateView.parent as ViewGroup).removeAllViews()
                }
                // Only the first response is used; if it is not an XAdNativeResponse the cast
                // throws, and the catch reports onAdError(-1, ...).
                val resp = responses[0] as XAdNativeResponse
                val adPlaceId: String? = loader.sdkPlaceId
                templateView.showAd(resp, adPlaceId)
                // A null container means the view is never attached, yet onAdShow is still
                // reported.
                val layout = loader.container
                layout?.removeAllViews()
                layout?.addView(templateView)
                layout?.visibility = View.VISIBLE
                callback?.onAdShow()
            } catch (e: Exception) {
                e.printStackTrace()
                // -1 marks a local exception, apart from the SDK's own error codes.
                callback?.onAdError(-1, e.message)
            }
        }

        override fun onNoAd(errorCode: Int, message: String?, response: NativeResponse?) {
            callback?.onAdError(errorCode, message)
        }

        override fun onVideoDownloadSuccess() {
        }

        override fun onVideoDownloadFailed() {}

        companion object {
            fun onCloseClicked(
                loader: BaiduAdLoader,
                callback: AdEventListener?,
                closeView: View,
            ) {
                // The container is hidden, not emptied, so the template view stays attached inside
                // it.
                loader.container?.visibility = View.GONE
                // 点击关闭 隐藏广告容器并通知 dismiss

                callback?.onAdDismiss()
            }
        }
    }
}
