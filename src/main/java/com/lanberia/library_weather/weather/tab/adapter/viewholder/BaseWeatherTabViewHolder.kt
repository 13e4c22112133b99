/*
 * Common parent for the weather tab's row holders; it fixes their bound model type to
 * BaseWeatherTabModel.
 */
package com.lanberia.library_weather.weather.tab.adapter.viewholder

import android.view.View
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.weather.tab.adapter.model.BaseWeatherTabModel

abstract class BaseWeatherTabViewHolder(view: View) :
    BaseViewHolder<BaseWeatherTabModel>(view)
