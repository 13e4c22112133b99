package app.lib.weather.location

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.lanberia.library_weather.weather.city.db.entity.AreaEntity

/**
 * Holds the location client and turns one location result into the area stored as the location
 * city.
 */
class LocationHelper {

    var client: AMapLocationClient? = null

    companion object {
        /**
         * Stops the client after each result, so one start gives one fix. A fix becomes an area
         * named after its district (else its city), with province, city and district joined as the
         * full name; an error or an empty result goes to [onFail].
         */
        @JvmStatic
        fun handleLocation(
            onSuccess: (AreaEntity) -> Unit,
            helper: LocationHelper?,
            onFail: (Int, String) -> Unit,
            location: AMapLocation?
        ) {
            helper?.client?.stopLocation()
            if (location == null || location.errorCode != AMapLocation.LOCATION_SUCCESS) {
                onFail(location?.errorCode ?: -1, location?.errorInfo ?: "")
                return
            }
            val names = listOf(location.province, location.city, location.district)
                .filter { !it.isNullOrEmpty() }
            val area = AreaEntity().apply {
                lat = location.latitude
                lng = location.longitude
                province = location.province
                city = location.city
                direction = location.district
                street = location.street
                areaName = names.lastOrNull()
                // A municipality gives the same name as province and city; it is written once.
                areaFullName = names.distinct().joinToString("")
                locationCity = 1
            }
            onSuccess(area)
        }
    }
}
