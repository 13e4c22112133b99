package com.lanberia.library_weather.weather.tab.adapter.viewholder

import android.view.View
import com.lanberia.library_weather.weather.tab.adapter.model.BaseWeatherTabModel

/**
 * Placeholder row; binding is a no-op, so its layout stays as inflated whatever model it receives.
 */
class EmptyWeatherTabViewHolder(view: View) :
    BaseWeatherTabViewHolder(view) {

    override fun bindData(model: BaseWeatherTabModel?, position: Int) {
        // Nothing to bind for an empty item.
    }

}
