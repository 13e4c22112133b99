/*
 * Shows the ad container of the given AQI view holder when an ad displays and hides it with GONE
 * on dismiss; errors change nothing.
 */
package app.weather.aqi.ad

import android.view.View
import app.ad.listener.AdEventListener
import com.lanberia.library_weather.weather.aqi.adapter.viewholder.AqiAdViewHolder

/**
 * 广告监听
 */
class AqiAdListener(private val holder: AqiAdViewHolder) : AdEventListener {

    override fun onAdShow() {
        holder.binding.adContainer.visibility = View.VISIBLE
    }

    override fun onAdDismiss() {
        // 广告不显示
        holder.binding.adContainer.visibility = View.GONE
    }

    override fun onAdError(errorCode: Int, errorMsg: String?) {}
}
