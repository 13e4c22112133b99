/*
 * Handles long presses on the sliding city menu by opening the activity's city menu for a city
 * entry.
 */
package app.weather.city.ui

import app.weather.area.model.AreaSelection
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.weather.city.adapter.MenuCityAdapter
import com.lanberia.library_weather.weather.city.SlidingMenuCityActivity

class MenuItemLongClickListener(private val activity: SlidingMenuCityActivity) :
    BaseViewHolder.OnItemLongClickListener {

    // 菜单item长按事件
    override fun onItemLongClick(item: Any?, position: Int) {
        // 获取对象
        val result = item as AreaSelection?
        val cityAdapter = activity.cityAdapter ?: return
        // 非编辑模式进行长按才会响应
        if (!cityAdapter.editMode) {
            // Long press works only outside edit mode and only for city items.
            if (result?.locationType == MenuCityAdapter.TYPE_CITY) {
                // 显示侧滑城市菜单
                activity.showCityMenu()
            }
        }
    }
}
