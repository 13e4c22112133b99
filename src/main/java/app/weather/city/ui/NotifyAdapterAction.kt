/*
 * A no-argument function that fully refreshes the activity's city adapter, if one exists.
 */
package app.weather.city.ui

import com.lanberia.library_weather.weather.city.SlidingMenuCityActivity

class NotifyAdapterAction(private val activity: SlidingMenuCityActivity) :
    Function0<Unit> {

    // 刷新城市适配器内容
    override fun invoke() {
        activity.cityAdapter?.notifyDataSetChanged()
    }
}
