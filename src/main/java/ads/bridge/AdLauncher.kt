/*
 * Requests a notification ad from AdManager for the given activity, placed near the top-right of
 * the screen, with a listener that ignores every event. A local helper converts the dp offsets to
 * pixels and uses a fixed density when there is no application instance.
 */
package ads.bridge

import androidx.fragment.app.FragmentActivity
import ad.core.AdManager
import ad.core.AdParams
import app.ad.listener.AdEventListener
import app.init.SdkBootstrapApplication
import com.blankj.utilcode.util.ScreenUtils

/**
 * 广告加载启动器
 */
object AdLauncher {

    @JvmStatic
    fun showTemplateAd(activity: FragmentActivity?, tag: String) {
        val adRequest = AdParams()
        val screenWidth = ScreenUtils.getScreenWidth()
        // Sets the ad 32dp in from the right edge; on a 1080px-wide screen at density 3 this is
        // 1080 - 96.5 = 983.5.
        adRequest.pointX = screenWidth - dp2px(32F)
        adRequest.pointY = dp2px(96F)
        adRequest.placeId = "10016templateEZ79"
        AdManager().loadNotificationAd(activity, tag, adRequest, object : AdEventListener {
            override fun onAdShow() {
            }

            override fun onAdError(adCode: Int, msg: String?) {
            }

            override fun onAdDismiss() {
            }
        })
    }

    // Falls back to a density of 3 when the application or its density is unavailable
    private fun dp2px(dp: Float): Float {
        if (dp == 0f) return 0f
        val density = SdkBootstrapApplication.instance?.resources?.displayMetrics?.density
            ?: return dp * 3.0f + 0.5f
        // The result is not rounded, so 96dp at density 3 gives 288.5.
        return (if (density == 0f) dp * 3.0f else density * dp) + 0.5f
    }
}
