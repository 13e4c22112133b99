/*
 * Shows a banner ad inside the row. It builds AdParams from the item's placeId and hands them to
 * an AdManager owned by this holder. The ad container is the binding's frame, and pointX is the
 * screen width minus a 20dp margin converted to pixels. The row's context is cast to
 * FragmentActivity, so the list must be hosted in one.
 */
package com.lanberia.library_weather.weather.aqi.adapter.viewholder

import com.blankj.utilcode.util.ScreenUtils
import androidx.fragment.app.FragmentActivity

import app.init.SdkBootstrapApplication
import ad.core.AdManager
import ad.core.AdParams
import com.lanberia.library_weather.databinding.ViewHolderAqiAdBinding
import com.lanberia.library_weather.weather.aqi.adapter.AqiTabModel
import com.lanberia.library_weather.weather.aqi.adapter.BaseAqiViewHolder
import app.weather.aqi.ad.AqiAdListener

class AqiAdViewHolder(
    val binding: ViewHolderAqiAdBinding
) : BaseAqiViewHolder(binding.root) {

    private val adLoader = AdManager()

    override fun bind(data: AqiTabModel?, position: Int) {
        // With no item or no placeId, no ad request is made.
        val placeId = data?.placeId ?: return

        val adParams = AdParams().apply {
            container = binding.frameAdContainer
            val screenWidth = ScreenUtils.getScreenWidth()
            val marginDp = 20f
            var marginPx = 0f
            if (marginDp != 0f) {
                // Converts dp to px, assuming a density of 3 when the resources are unavailable
                marginPx = SdkBootstrapApplication.instance?.resources?.let {
                    val density = it.displayMetrics.density
                    (if (density == 0f) marginDp * 3f else density * marginDp) + 0.5f
                } ?: (marginDp * 3f + 0.5f)
            }
            // With density 3, 20dp gives 60.5px, so a 1080px-wide screen yields pointX 1019.5.
            pointX = screenWidth - marginPx
            this.placeId = placeId
        }
        adLoader.showBannerAd(
            itemView.context as FragmentActivity, adParams,
            AqiAdListener(this)
        )
    }

}
