/*
 * Shows the 24-hour forecast view and the sunrise and sunset labels from the bound weather data.
 * The user's horizontal scroll offset in the scroll view is passed on to the hour view so it can
 * follow the scrolling.
 */
package com.lanberia.library_weather.weather.tab.adapter.viewholder

import androidx.core.view.isVisible
import com.lanberia.library_weather.databinding.ViewHolderWeatherTabHourBinding
import com.lanberia.library_weather.weather.tab.adapter.model.BaseWeatherTabModel
import com.lanberia.library_weather.weather.widget.CustomScrollView

/**
 * 天气页面-24小时预报描述
 *
 */
class WeatherTabHourViewHolder(viewBinding: ViewHolderWeatherTabHourBinding) :
    BaseWeatherTabViewHolder(viewBinding.root) {

    private val mViewBinding = viewBinding

    init {
        viewBinding.scrollView.setOnScrollChangedListener(object :
            CustomScrollView.OnUserScrollChangeListener {
            // Each user scroll passes the horizontal offset to hourWeatherView as a float; scrollY
            // is not used.
            override fun onUserScrolled(scrollX: Int, scrollY: Int) {
                // 父布局滚动联动子布局
                mViewBinding.hourWeatherView.setParentScrollX(scrollX.toFloat())
            }
        })
    }

    override fun bind(data: BaseWeatherTabModel?, pos: Int) {
        val dto = data?.dtoWeather
        // 24小时
        dto?.weatherHours?.let {
            // Null hour data leaves the hour view showing its previous data.
            mViewBinding.hourWeatherView.setHourData(it)
        }
        // 日出、日落
        dto?.sun?.let {
            // A null time hides its label, while an empty string still shows the label with blank
            // text. When sun itself is null, both labels keep their earlier state.
            if (null == it.sunRise) {
                mViewBinding.firstText.isVisible = false
            } else {
                mViewBinding.firstText.isVisible = true
                mViewBinding.firstText.text = it.sunRise
            }
            if (null == it.sunSet) {
                mViewBinding.secondText.isVisible = false
            } else {
                mViewBinding.secondText.isVisible = true
                mViewBinding.secondText.text = it.sunSet
            }
        }
    }
}
