/*
 * Shows the 24-hour ad container when the ad appears and hides it on dismiss; ad errors leave it
 * as it was.
 */
package app.weather.tab.listener

import app.ad.listener.AdEventListener
import android.view.View
import com.lanberia.library_weather.weather.tab.adapter.viewholder.WeatherTabAd24HourViewHolder

class Ad24HourListener(
    private val viewHolder: WeatherTabAd24HourViewHolder
) : AdEventListener {
    override fun onAdShow() {
        // 显示
        viewHolder.adBinding.adContainer.visibility = View.VISIBLE
    }

    override fun onAdDismiss() {
        // GONE collapses the container so no empty gap stays in the layout.
        viewHolder.adBinding.adContainer.visibility = View.GONE
    }

    override fun onAdError(code: Int, message: String?) {}
}
