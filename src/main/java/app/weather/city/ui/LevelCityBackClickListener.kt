/*
 * Handles the back row in the tiered city list. It pops the most recent header pushed by
 * LevelCityNetworkCallback, drops that header's child list, and redraws.
 */
package app.weather.city.ui

import android.view.View
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.R
import com.lanberia.library_weather.weather.city.LevelCityFragment
import com.lanberia.library_weather.weather.city.dto.DTOAreaInfo

/**
 * 分级城市列表返回
 */
class LevelCityBackClickListener (private val fragment: LevelCityFragment) :
    BaseViewHolder.OnChildClickListener {

    override fun onChildClick(view: View?, data: Any?, position: Int) {
        val back = data as DTOAreaInfo?
        if (view?.id == R.id.tv_back_level && !fragment.cityStack.isEmpty()) {
            // The isEmpty check above keeps removeLast from throwing NoSuchElementException on an
            // empty stack.
            val removed: DTOAreaInfo = fragment.cityStack.removeLast()
            // The popped header is the same object used as the childCities key when the level was
            // pushed, so this removes exactly that level's children.
            fragment.childCities.remove(removed)
            // 刷新数据
            fragment.refreshList()
        }
    }
}
