/*
 * Shows a banner ad in this list row when the bound FortyData carries an ad place id, and does
 * nothing otherwise. bind fills an AdParams with the row's ad container, the place id and a
 * horizontal position, then passes them to the holder's own AdManager with an AdLoadCallback that
 * wraps this holder.
 */
package com.lanberia.library_weather.weather.forty.adapter.viewholder

import com.blankj.utilcode.util.ScreenUtils
import androidx.fragment.app.FragmentActivity
import com.lanberia.library_weather.databinding.ViewHolderFortyAdBinding
import com.lanberia.library_weather.weather.forty.adapter.BaseFortyTabViewHolder
import ad.core.AdManager
import ad.core.AdParams
import app.init.SdkBootstrapApplication
import com.lanberia.library_weather.weather.forty.adapter.FortyData
import com.lanberia.library_weather.weather.fifteen.adapter.viewholder.AdLoadCallback

class FortyAdViewHolder(viewBinding: ViewHolderFortyAdBinding) :
    BaseFortyTabViewHolder(viewBinding.root) {

    var binding: ViewHolderFortyAdBinding? = viewBinding

    /**
     * One loader per holder, so every bind of a recycled row calls showBannerAd on the same
     * AdManager.
     */
    var adLoader: AdManager? = AdManager()

    override fun bind(data: Any?, pos: Int) {
        val fortyData = data as FortyData?
        if (fortyData != null) {
            val placeId = fortyData.adPlaceId
            if (placeId != null) {
                val adParams = AdParams()
                adParams.container = binding?.adContainer
                val screenWidth = ScreenUtils.getScreenWidth()
                // 20dp in pixels; a density of 3 is assumed when no resources are available
                val dp = 20f
                var padding = 0f
                if (dp != 0f) {
                    val resources = SdkBootstrapApplication.instance?.resources
                    padding = if (resources != null) {
                        val density = resources.displayMetrics.density
                        (if (density == 0f) dp * 3f else density * dp) + 0.5f
                    } else {
                        dp * 3f + 0.5f
                    }
                }
                // The x position is the screen width less 20dp in pixels, e.g. a 1080px screen at
                // density 3 gives 1080 - 60.5 = 1019.5.
                adParams.pointX = screenWidth - padding
                adParams.placeId = placeId

                // The row's context must be a FragmentActivity, or the cast throws
                // ClassCastException.
                adLoader?.showBannerAd(
                    itemView.context as FragmentActivity,
                    adParams,
                    AdLoadCallback(this)
                )
            }
        }
    }
}
