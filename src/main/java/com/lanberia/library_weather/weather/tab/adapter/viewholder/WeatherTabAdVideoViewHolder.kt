/*
 * Puts an ad into this row through the holder's own AdManager. Each bind with a non-null placeId
 * creates new AdParams holding the container, the id, and an x position 20dp left of the screen's
 * right edge. The request goes through showBannerAd with a VideoAdListener built around this
 * holder. A null model or placeId leaves the row untouched.
 */
package com.lanberia.library_weather.weather.tab.adapter.viewholder

import com.blankj.utilcode.util.ScreenUtils
import androidx.fragment.app.FragmentActivity
import ad.core.AdManager
import ad.core.AdParams
import app.init.SdkBootstrapApplication
import app.weather.tab.listener.VideoAdListener
import com.lanberia.library_weather.databinding.ViewHolderWeatherTabAdBinding
import com.lanberia.library_weather.weather.tab.adapter.model.BaseWeatherTabModel

class WeatherTabAdVideoViewHolder(viewBinding: ViewHolderWeatherTabAdBinding) :
    BaseWeatherTabViewHolder(viewBinding.root) {

    var adBinding: ViewHolderWeatherTabAdBinding = viewBinding

    private var adLoader: AdManager? = AdManager()

    override fun bindData(model: BaseWeatherTabModel?, position: Int) {
        model?.placeId?.let { id ->
            val adParams = AdParams()
            adParams.container = adBinding?.adContainer
            // 20dp in pixels; falls back to a density of 3 when none is available
            val margin = 20f
            var marginPx = 0f
            if (margin != 0f) {
                // With density 1.5 the margin is 20 × 1.5 + 0.5 = 30.5 px. A missing application,
                // missing resources or zero density all fall back to 60.5 px.
                marginPx = SdkBootstrapApplication.instance?.resources?.let { resources ->
                    val density = resources.displayMetrics.density
                    (if (density == 0f) margin * 3.0f else density * margin) + 0.5f
                } ?: (margin * 3.0f + 0.5f)
            }
            adParams.pointX = ScreenUtils.getScreenWidth() - marginPx
            adParams.placeId = id
            // Binding throws ClassCastException unless itemView's context is a FragmentActivity.
            adLoader?.showBannerAd(
                itemView.context as FragmentActivity,
                adParams, VideoAdListener(this)
            )
        }
    }
}
