/*
 * Shows a banner ad inside an ad row of the fifteen-day page. When a model with a non-null placeId
 * is bound, it builds AdParams from the row's ad container, a width of the screen width minus a
 * 20dp margin in pixels, and that placeId. It then asks this holder's AdManager to show the
 * banner, passing a callback tied to this holder. A null model or a null placeId leaves the row
 * untouched.
 */
package com.lanberia.library_weather.weather.fifteen.adapter.viewholder

import com.blankj.utilcode.util.ScreenUtils
import androidx.fragment.app.FragmentActivity
import ad.core.AdManager
import ad.core.AdParams
import app.init.SdkBootstrapApplication
import com.lanberia.library_weather.databinding.ViewHolderFifteenAdBinding
import com.lanberia.library_weather.weather.fifteen.adapter.FifteenPageAdapter
import com.lanberia.library_weather.weather.fifteen.adapter.FifteenPageAdapter.BaseFifteenWeatherModel

class FifteenAdViewHolder(viewBinding: ViewHolderFifteenAdBinding) :
    FifteenPageAdapter.BaseFifteenViewHolder(viewBinding.root) {

    private var binding: ViewHolderFifteenAdBinding? = viewBinding
    /**
     * Each holder creates its own AdManager, so every bind of this row goes through the same
     * loader instance.
     */
    private var adLoader: AdManager? = AdManager()

    override fun bindData(bean: BaseFifteenWeatherModel?, position: Int) {
        bean?.run {
            placeId?.run {
                val adParams = AdParams()
                adParams.container = binding?.adContainer
                // 屏幕宽度减去 20dp 的边距，无法获取密度时按 3 倍密度计算
                val margin = 20f
                var marginPx = 0f
                if (margin != 0f) {
                    // The margin falls back to 20 × 3 + 0.5 = 60.5 px when the application
                    // instance or its resources are null, the same value used for a zero density.
                    marginPx = SdkBootstrapApplication.instance?.resources?.let {
                        val density = it.displayMetrics.density
                        (if (density == 0f) margin * 3f else density * margin) + 0.5f
                    } ?: (margin * 3f + 0.5f)
                }
                // The banner width is the screen width from ScreenUtils.getScreenWidth() minus the margin, e.g. 1080 -
                // 55.5 = 1024.5.
                val adWidth = ScreenUtils.getScreenWidth().toFloat() - marginPx
                adParams.pointX = adWidth
                // Inside placeId?.run, this refers to the non-null placeId string, not to the
                // holder.
                adParams.placeId = this
                // The context cast requires the row to be hosted in a FragmentActivity; any other
                // context throws ClassCastException here.
                adLoader?.showBannerAd(
                    itemView.context as FragmentActivity,
                    adParams,
                    AdLoadCallback(this@FifteenAdViewHolder)
                )
            }
        }
    }
}
