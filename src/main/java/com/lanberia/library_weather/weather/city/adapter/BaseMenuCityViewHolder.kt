package com.lanberia.library_weather.weather.city.adapter

import android.view.View
import com.lanberia.library_ui.recyclerview.BaseViewHolder

/**
 * Row of the city menu; the adapter hands each row its edit mode before binding.
 */
abstract class BaseMenuCityViewHolder(view: View) : BaseViewHolder<Any>(view) {

    var isEditMode = false
}
