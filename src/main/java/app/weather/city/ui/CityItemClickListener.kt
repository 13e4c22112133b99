/*
 * Handles taps on child views in the side-menu list of saved cities, which either delete an area
 * or make it the default. A delete removes the adapter row and, when an area is attached, clears
 * the located-city LiveData if needed and deletes the row from AreaDatabase. If the deleted area
 * was the one on screen, it then posts the first remaining stored area as current. Setting a
 * default moves the defaultCity flag from the old row to the chosen one, then reads cached
 * widget/notification weather from MMKV. Without a cache it asks the activity to refresh weather;
 * with one it pushes that data to the notification and the widgets.
 */
package app.weather.city.ui

import android.app.NotificationManager
import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.R
import com.lanberia.library_weather.appwidget.dto.DTOWidgetAndNotificationWeather
import com.lanberia.library_weather.weather.city.SlidingMenuCityActivity
import com.lanberia.library_weather.weather.city.db.AreaDatabase
import com.lanberia.library_weather.weather.city.db.entity.AreaEntity
import com.tencent.mmkv.MMKV
import app.info.JsonUtils
import app.init.SdkBootstrapApplication
import app.setting.BooleanConstants
import app.weather.area.model.AreaSelection
import app.weather.area.repo.AreaRepository
import app.weather.notification.WeatherNotification
import weather.widget.update.WidgetUpdater

/**
 * 主界面 侧滑城市管理
 */
class CityItemClickListener(private val activity: SlidingMenuCityActivity) :
    BaseViewHolder.OnChildClickListener {
    /**
     * 列表 子视图 点击事件
     *
     * @param view  子视图
     * @param data  实体数据
     * @param position  列表中的位置
     */
    override fun onChildClick(view: View?, data: Any?, position: Int) {
        // A null data passes this nullable cast; in the delete branch the adapter row is then
        // still removed, but nothing is deleted from the database.
        val areaSelection = data as AreaSelection?
        when (view?.id) {
            // 删除
            R.id.img_weather_del -> if (AreaRepository.getAreaCount() > 1) {
                // Deleting only runs while getAreaCount() is above 1, so at least one area
                // remains. The row leaves the adapter before the database is touched.
                activity.cityAdapter?.removeItem(position)
                val areaInfo = areaSelection?.area
                if (areaInfo != null) {
                    // 删除的是定位城市时清空定位城市
                    if (areaInfo.isLocationCity) {
                        // postValue delivers on the main thread later, so observers see the
                        // cleared location area after this handler returns.
                        AreaRepository.locationArea.postValue(null)
                    }
                    // 删除城市
                    AreaDatabase.getInstance(SdkBootstrapApplication.instance)?.areaDao()?.deleteArea(areaInfo)
                    // The database delete above runs first, so the getAllAreas() query below can
                    // no longer return the deleted row, and index 0 is one of the remaining areas.
                    if (areaInfo == AreaRepository.currentArea.value) {
                        // 删除的是当前显示的城市
                        val latestArea = AreaDatabase.getInstance(SdkBootstrapApplication.instance)?.areaDao()?.getAllAreas()
                        // If the query is empty or the database instance is null, currentArea
                        // keeps pointing at the deleted area.
                        if (!latestArea.isNullOrEmpty()) {
                            // 更新最新的当前显示城市
                            (AreaRepository.currentArea as MutableLiveData<AreaEntity>).postValue(latestArea[0])
                        }
                    }
                }
            } else {
                // Shown when only one area is left, so the last city cannot be removed.
                ToastUtils.showShort("至少保留一个城市")
            }
            // 设置为默认城市
            R.id.tv_default_setting -> {
                // Both guards return before any database or cache work when no area is attached to
                // the row.
                if (areaSelection == null) return
                val areaInfo = areaSelection.area ?: return
                // An area that is already default skips the database writes but still goes through
                // the cache and notification refresh below.
                if (!areaInfo.isDefaultCity) {
                    // 取消设置原来的默认城市
                    val oldDefaultArea = AreaDatabase.getInstance(SdkBootstrapApplication.instance)?.areaDao()?.getDefaultAreaRow()
                    // With no previous default row, only the new flag is written.
                    if (oldDefaultArea != null) {
                        // defaultCity acts as a 0/1 flag; the old row is cleared and written back
                        // through insertArea before the new one is set.
                        oldDefaultArea.defaultCity = 0
                        AreaDatabase.getInstance(SdkBootstrapApplication.instance)?.areaDao()?.insertArea(oldDefaultArea)
                    }
                    // 新设置默认城市
                    areaInfo.defaultCity = 1
                    AreaDatabase.getInstance(SdkBootstrapApplication.instance)?.areaDao()?.insertArea(areaInfo)
                }

                // 读取缓存的天气数据
                var note: DTOWidgetAndNotificationWeather? = null
                // A null full name skips the cache lookup, so note stays null and weather is
                // refreshed instead. For example, the name "Beijing" gives the key
                // "Beijing_cache_key_weather_notification_widget".
                val cityDNCacheKey = areaInfo.areaFullName
                if (cityDNCacheKey != null) {
                    val cacheKey = cityDNCacheKey + "_cache_key_weather_notification_widget"
                    val json = try {
                        // Any exception while reading MMKV is printed and treated the same as a
                        // missing cache entry.
                        MMKV.defaultMMKV().decodeString(cacheKey, null)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    // An empty string counts as missing, just like null.
                    if (!json.isNullOrEmpty()) {
                        note = JsonUtils.fromJsonClass(json, DTOWidgetAndNotificationWeather::class.java)
                    }
                }
                // With no cached data, neither the notification nor the widgets are touched here;
                // only a weather refresh is requested.
                if (note == null) {
                    SlidingMenuCityActivity.refreshWeather(activity)
                } else {
                    // The notification is posted only when is_weather_app is set, and only for the
                    // area returned by getDefaultOrLocationArea. The widgets below are updated in
                    // either case.
                    if (BooleanConstants.is_weather_app) {
                        val defaultArea: AreaEntity? = AreaRepository.getDefaultOrLocationArea()
                        if (defaultArea != null && areaInfo == defaultArea) {
                            // 通知
                            val notification = WeatherNotification().buildWeatherNotification(areaInfo, note, 1000)
                            // Exceptions from getting the service or posting are caught and
                            // printed, so the widget update still runs.
                            try {
                                (SdkBootstrapApplication.instance?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                                    .notify(
                                        1000,
                                        notification
                                    )
                            } catch (e: java.lang.Exception) {
                                // Printing is the only handling; the notification is then simply
                                // not shown.
                                e.printStackTrace()
                            }
                        }
                    }

                    // 微件数据更新
                    WidgetUpdater.updateWidgets(areaInfo, note)
                }
            }
        }
    }
}
