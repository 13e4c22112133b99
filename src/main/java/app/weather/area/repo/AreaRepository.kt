/*
 * Keeps the current and located areas in shared LiveData and reads or writes the area table
 * through the database singleton's DAO. Lookups check the LiveData first and fall back to
 * synchronous queries. Saving builds an entity from a DTO, marks it default when none exists, and
 * publishes it as current.
 */
package app.weather.area.repo

import androidx.lifecycle.MutableLiveData

import com.lanberia.library_weather.weather.city.db.AreaDatabase
import com.lanberia.library_weather.weather.city.db.entity.AreaEntity
import com.lanberia.library_weather.weather.city.dto.DTOAreaInfo

import app.init.SdkBootstrapApplication

/**
 *  城市数据仓库
 */
object AreaRepository {

    @JvmField
    var currentArea: MutableLiveData<AreaEntity?> = MutableLiveData()
    @JvmField
    var locationArea: MutableLiveData<AreaEntity?> = MutableLiveData()

    @JvmStatic
    fun getAreaList(): List<AreaEntity>? {
        val instance = AreaDatabase.getInstance(SdkBootstrapApplication.instance)
        return instance?.areaDao()?.getAllAreas()
    }

    @JvmStatic
    fun getAreaCount(): Int {
        val instance = AreaDatabase.getInstance(SdkBootstrapApplication.instance)
        return instance?.areaDao()?.countAreas() ?: 0
    }

    /**
     * Falls back from the cached current area to the location area, then to the first stored row,
     * where location rows sort first; the choice is posted back for later callers.
     */
    @JvmStatic
    fun getCurrentArea(): AreaEntity? {
        var area = currentArea.value
        if (area == null) {
            area = getLocationArea()
            if (area == null) {
                getAreaList()?.let {
                    if (it.isNotEmpty()) {
                        area = it.first()
                    }
                }
            }
            area?.let {
                // postValue applies later on the main thread, so a call made before then still
                // sees null and queries again.
                currentArea.postValue(it)
            }
        }
        return area
    }

    @JvmStatic
    fun getDefaultArea(): AreaEntity? {
        val instance = AreaDatabase.getInstance(SdkBootstrapApplication.instance)
        return instance?.areaDao()?.getDefaultAreaRow()
    }

    @JvmStatic
    fun getLocationArea(): AreaEntity? {
        // A non-null cached location wins; otherwise the row with location_city = 1 is read,
        // without being stored into locationArea.
        val cached = locationArea.value
        if (cached != null) {
            return cached
        }
        val instance = AreaDatabase.getInstance(SdkBootstrapApplication.instance)
        return instance?.areaDao()?.getLocationAreaRow()
    }

    @JvmStatic
    fun getDefaultOrLocationArea(): AreaEntity? {
        return getDefaultArea() ?: getCurrentArea()
    }

    @JvmStatic
    fun saveArea(areaInfo: DTOAreaInfo?) {
        areaInfo?.let {
            val area = AreaEntity()
            area.areaName = areaInfo.areaName
            area.areaFullName = areaInfo.areaFullName
            area.province = areaInfo.provName
            area.city = areaInfo.cityName
            area.direction = areaInfo.counName
            area.town = areaInfo.townName
            area.lat = areaInfo.lat
            area.lng = areaInfo.lng

            // defaultCity becomes 1 only when no default row exists yet, e.g. for the first saved
            // area.
            val defaultCity = getDefaultArea()
            if (defaultCity == null) {
                area.defaultCity = 1
            }

            // Only entities passing isValid are inserted and posted as current.
            if (area.isValid()) {
                val instance = AreaDatabase.getInstance(SdkBootstrapApplication.instance)
                instance?.areaDao()?.insertArea(area)
                currentArea.postValue(area)
            }
        }
    }

    @JvmStatic
    fun setCurrentArea(area: AreaEntity?) {
        area?.let {
            currentArea.postValue(area)
        }
    }

    @JvmStatic
    fun hasArea(areaInfo: DTOAreaInfo?): Boolean {
        // Returns false when the DTO or its full name is null or the database is unavailable;
        // otherwise true only if a row with that full name exists.
        areaInfo?.areaFullName?.let {
            val instance = AreaDatabase.getInstance(SdkBootstrapApplication.instance)
            val count = instance?.areaDao()?.countByFullName(it)
            count?.let { countValue ->
                return countValue > 0
            }
        }
        return false
    }
}
