/*
 * Shows a video cover image for the video section. Each bind hides the photo, mask and play icon
 * first, then shows all three and loads the image only when the model carries a non-empty photo
 * URL.
 */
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
        // Hiding first makes sure a recycled holder never keeps a previous item's cover when the
        // new data has none.
        binding.ivVideoPhoto.visibility = View.GONE
        binding.videoCoverMask.visibility = View.GONE
        binding.videoPlayIcon.visibility = View.GONE
        // If dtoWeather or video is null, all three views stay hidden.
        data?.dtoWeather?.video?.apply {
            // Views start hidden on every bind and are made visible only when a photo URL is present.
            if (!photo.isNullOrEmpty()) {
                binding.ivVideoPhoto.visibility = View.VISIBLE
                binding.videoCoverMask.visibility = View.VISIBLE
                binding.videoPlayIcon.visibility = View.VISIBLE
                loadUrlImage(binding.ivVideoPhoto, photo)
            }
        }
    }

    fun refresh(data: Any?, position: Int) {
        // As in the news holder, a non-null argument of another type throws ClassCastException.
        val info = data as BaseWeatherTabModel?

    }
}
