package com.lanberia.library_weather.weather.tab.adapter.viewholder

import android.view.View
import com.lanberia.library_weather.databinding.ViewHolderWeatherTabVideoBinding
import com.lanberia.library_weather.weather.tab.adapter.model.BaseWeatherTabModel
import app.info.loadUrlImage

/**
 * 视频
 *
 */
class WeatherTabVideoViewHolder(viewBinding: ViewHolderWeatherTabVideoBinding) : BaseWeatherTabViewHolder(viewBinding.root) {
    private var binding = viewBinding

    override fun bind(data: BaseWeatherTabModel?, position: Int) {
        val info = data as BaseWeatherTabModel?
        info?.dtoWeather?.video?.apply {
            // Views are made visible only when a photo URL is present; they are never hidden again
            // here, so a recycled holder keeps its earlier visibility.
            if (!photo.isNullOrEmpty()) {
                binding.ivVideoPhoto.visibility = View.VISIBLE
                binding.videoCoverMask.visibility = View.VISIBLE
                binding.videoPlayIcon.visibility = View.VISIBLE
                loadUrlImage(binding.ivVideoPhoto, photo)
            }
        }
    }

    /**
     * Refresh does nothing; content changes only on bind.
     */
    fun refresh(data: Any?, position: Int) {
        val info = data as BaseWeatherTabModel?

    }
}
