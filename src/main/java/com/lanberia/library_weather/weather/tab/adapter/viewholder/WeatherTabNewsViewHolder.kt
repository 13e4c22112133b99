/*
 * Binds the news section. The model's placeId selects an ad place, and the sdkPlaceId of that
 * place's first ad entry goes to AdConfigManager.loadChannelList together with a
 * NewsTabsInitializer that receives this holder. The refresh button asks the pager's current page
 * to scroll to the top and reload.
 */
package com.lanberia.library_weather.weather.tab.adapter.viewholder

import androidx.fragment.app.FragmentManager
import com.lanberia.library_weather.databinding.ViewHolderWeatherTabNewsBinding
import com.lanberia.library_weather.weather.tab.adapter.model.BaseWeatherTabModel
import app.ad.config.AdConfigManager
import app.weather.tab.listener.NewsTabsInitializer
import kotlin.jvm.internal.Ref

/**
 * 资讯
 *
 */
class WeatherTabNewsViewHolder(viewBinding: ViewHolderWeatherTabNewsBinding, val fragmentManagerProvider: () -> FragmentManager?) : BaseWeatherTabViewHolder(viewBinding.root) {
    /**
     * Stays null until something assigns it; until then the refresh button does nothing.
     */
    var pagerAdapter: NewsViewPagerAdapter? = null
    var binding = viewBinding

    override fun bind(data: BaseWeatherTabModel?, position: Int) {

        // Nothing is loaded when the model or its placeId is null.
        data?.placeId?.let {placeId ->
            val place = AdConfigManager.getAdPlace(placeId)
            // The same Ref object is passed to NewsTabsInitializer, so the initializer sees this
            // holder's chosen value.
            val sdkPlaceId = Ref.ObjectRef<String?>()
            val sdks = place?.adList
            // A null or empty ad list leaves the element null, and null is then passed as the SDK
            // place id.
            if (!sdks.isNullOrEmpty()) {
                sdkPlaceId.element = sdks.first().sdkPlaceId
            }
            AdConfigManager.loadChannelList(itemView.context, placeId, sdkPlaceId.element, NewsTabsInitializer(this, placeId, sdkPlaceId))
        }
        binding.btnRefreshNews.setOnClickListener {
            try {
                // Any exception from looking up or refreshing the page is printed rather than
                // thrown.
                pagerAdapter?.getItem(binding.newsViewPager.currentItem)?.scrollToTopAndRefresh()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    fun refresh(data: Any?, position: Int) {
        // A non-null argument that is not a BaseWeatherTabModel throws ClassCastException here.
        val info = data as BaseWeatherTabModel?

    }
}
