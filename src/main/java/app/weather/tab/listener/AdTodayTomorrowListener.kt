/*
 * Switches the today-and-tomorrow ad container visible on show and gone on dismiss; an ad error
 * keeps its current visibility.
 */
package app.weather.tab.listener

import app.ad.listener.AdEventListener
import android.view.View
import com.lanberia.library_weather.weather.tab.adapter.viewholder.WeatherTabAdTodayTomorrowViewHolder

class AdTodayTomorrowListener(
    private val viewHolder: WeatherTabAdTodayTomorrowViewHolder
) : AdEventListener {
    override fun onAdShow() {
        // 显示
        viewHolder.adBinding.adContainer.visibility = View.VISIBLE
    }

    override fun onAdDismiss() {
        // GONE rather than INVISIBLE, so the hidden container takes no space.
        viewHolder.adBinding.adContainer.visibility = View.GONE
    }

    override fun onAdError(code: Int, message: String?) {}
}
