package app.weather.city.ui

import app.dialog.CityMenuDialogs
import app.weather.area.model.AreaSelection
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.weather.city.adapter.MenuCityAdapter
import com.lanberia.library_weather.weather.city.SlidingMenuCityActivity

/**
 * 城市列表item点击监听
 */
class MenuItemClickListener(private val activity: SlidingMenuCityActivity) :
    BaseViewHolder.OnItemClickListener {

    // 菜单item点击事件
    override fun onItemClick(item: Any?, position: Int) {
        // 获取对象
        val result = item as AreaSelection?
        if (result?.locationType == MenuCityAdapter.TYPE_LOCATION) {
            // The menu opens only for the location item. Both settings callbacks
            // re-request location permission on success and reload cities on failure.
            CityMenuDialogs.show(
                activity = activity,
                onShowSysLocationSettingsFailed = { SlidingMenuCityActivity.reloadCities(activity) },
                onShowAppInfoSettingsFailed = { SlidingMenuCityActivity.reloadCities(activity) },
                onShowSysLocationSettingsSuccess = { LocationPermissionRequester.requestLocationPermission(activity) },
                onShowAppInfoSettingsSuccess = { LocationPermissionRequester.requestLocationPermission(activity) },
                onSortMenuClick = { SlidingMenuCityActivity.setEditMode(activity, true) },
                onRefreshClick = { SlidingMenuCityActivity.setEditMode(activity, false) },
                onEditMenuClick = { SlidingMenuCityActivity.setEditMode(activity, false) }
            )
        }
    }
}
