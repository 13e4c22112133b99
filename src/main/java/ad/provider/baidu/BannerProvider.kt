/*
 * Loads a list of Baidu feed ads and shows all of them in a TextAdView placed in the provider's
 * container. loadAd may first resize the container from ratio, then requests ads with a
 * BannerListener holding the activity, the provider and the callback. On load, the listener builds
 * the view, registers a TextAdViewListener for the close button and replaces the container's
 * content. Failures and no-ad results call onFail with no code or message, and closing hides the
 * container and reports onAdDismiss.
 */
package ad.provider.baidu

import android.view.View
import androidx.fragment.app.FragmentActivity
import ad.loader.NotifyAdLoader
import app.ad.listener.FragmentAdListener
import com.baidu.mobads.sdk.api.BaiduNativeManager
import com.baidu.mobads.sdk.api.NativeResponse
import com.baidu.mobads.sdk.api.RequestParameters
import com.dorromex.ad.core.textad.looperview.TextAdView

/**
 * 百度信息流广告加载者
 */
class BannerProvider : NotifyAdLoader() {

    override fun loadAd(activity: FragmentActivity, callback: FragmentAdListener?) {
        // Only a positive ratio changes anything: its truncated value becomes the container width
        // in pixels, so 320.7 gives 320. Zero or negative leaves the width as it was.
        if (ratio > 0) {
            //更改布局的实现
            try {
                container?.layoutParams?.width = ratio.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val feedAdManager = BaiduNativeManager(activity, sdkPlaceId)
        val requestParameters: RequestParameters = RequestParameters.Builder()
            .downloadAppConfirmPolicy(1)
            .build()
        feedAdManager.loadFeedAd(
            requestParameters,
            BannerListener(activity, this, callback)
        )
    }

    /**
     * 百度信息流广告监听
     */
    private class BannerListener(
        private val activity: FragmentActivity,
        private val provider: BannerProvider,
        private val callback: FragmentAdListener?,
    ) : BaiduNativeManager.FeedAdListener {
        override fun onLpClosed() {}
        override fun onNativeFail(errorCode: Int, message: String?, response: NativeResponse?) {
            callback?.onFail()
        }

        override fun onNativeLoad(responses: MutableList<NativeResponse>?) {
            // A null or empty list returns without telling the callback.
            if (responses.isNullOrEmpty()) {
                return
            }
            val mAdView = TextAdView(activity)

            mAdView.setOnCloseClickListener(TextAdViewListener(provider, callback))
            // The whole response list is handed to the view, not just the first entry.
            mAdView.setAdData(responses)
            provider.container?.removeAllViews()
            provider.container?.addView(mAdView)
            // Success is not reported to the callback; only failure and dismissal reach it.
            provider.container?.visibility = View.VISIBLE
        }

        override fun onNoAd(errorCode: Int, message: String?, response: NativeResponse?) {
            callback?.onFail()
        }

        override fun onVideoDownloadSuccess() {}

        override fun onVideoDownloadFailed() {}

        private class TextAdViewListener(
            private val provider: BannerProvider,
            private val callback: FragmentAdListener?,
        ) : TextAdView.CloseListener {
            /**
             * Hides the container but leaves the view inside it.
             */
            override fun onClose() {
                provider.container?.visibility = View.GONE
                callback?.onAdDismiss()
            }
        }
    }
}
