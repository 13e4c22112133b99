/*
 * Location row of the city menu: both bindData and onItemClick only cast the item to AreaSelection
 * and change nothing on screen.
 */
package com.lanberia.library_weather.weather.city.adapter

import app.weather.area.model.AreaSelection
import com.lanberia.library_weather.databinding.ViewHolderMenuCityLocationBinding

class MenuCityLocationViewHolder(viewBinding: ViewHolderMenuCityLocationBinding) :
    BaseMenuCityViewHolder(viewBinding.root) {

    override fun bindData(item: Any?, position: Int) {
        val areaSelection = item as AreaSelection?
    }

    override fun onItemClick(item: Any?, position: Int) {
        val areaSelection = item as AreaSelection?
    }
}
