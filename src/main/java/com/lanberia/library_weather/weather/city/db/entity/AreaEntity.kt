/*
 * Room entity for one saved area in table weather_area, also Serializable. locationCity and
 * defaultCity are stored as ints, and only 1 reads as true. convertHttpMap turns the entity into
 * string parameters. Equality and hash use only areaFullName, so rows with different ids but the
 * same full name count as equal, for example in sets or list lookups.
 */
package com.lanberia.library_weather.weather.city.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.lanberia.library_base.INoProguard
import java.io.Serializable

/**
 * 城市区域
 */
@Entity(tableName = "weather_area")
class AreaEntity : Serializable, INoProguard {

    /**
     * An id of 0 lets Room assign the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    @ColumnInfo(name = "lat")
    var lat = 0.0

    @ColumnInfo(name = "lng")
    var lng = 0.0

    @ColumnInfo(name = "area_full_name")
    var areaFullName: String? = null

    @ColumnInfo(name = "area_name")
    var areaName: String? = null

    @ColumnInfo(name = "province")
    var province: String? = null

    @ColumnInfo(name = "city")
    var city: String? = null

    @ColumnInfo(name = "direction")
    var direction: String? = null

    @ColumnInfo(name = "location_city")
    var locationCity = 0

    @ColumnInfo(name = "default_city")
    var defaultCity = 0

    @ColumnInfo(name = "town")
    var town: String? = null

    @ColumnInfo(name = "street")
    var street: String? = null

    fun convertHttpMap(): Map<String, String> {
        // LinkedHashMap keeps insertion order. Null text fields are left out, while lat, lng,
        // is_location and is_follow are always present. For example, a location city with no town
        // gives is_location=1 and no town key.
        val map: MutableMap<String, String> = LinkedHashMap()
        map["lat"] = lat.toString()
        map["lng"] = lng.toString()
        province?.let {
            map["province"] = it
        }
        city?.let {
            map["city"] = it
        }
        direction?.let {
            map["direction"] = it
        }
        town?.let {
            map["town"] = it
        }
        street?.let {
            map["street"] = it
        }
        map["is_location"] = locationCity.toString()
        map["is_follow"] = defaultCity.toString()
        return map
    }

    val isDefaultCity: Boolean
        get() = defaultCity == 1

    val isLocationCity: Boolean
        get() = locationCity == 1

    fun isValid(): Boolean {
        // Validity needs a non-empty full name and a non-empty short name; no other field is
        // checked.
        if(areaFullName.isNullOrEmpty()) {
            return false
        }
        if(areaName.isNullOrEmpty()) {
            return false
        }
        return true
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AreaEntity

        if (areaFullName != other.areaFullName) return false
        return true
    }

    override fun hashCode(): Int {
        // A null areaFullName hashes to 0, which matches equals treating two null names as equal.
        return areaFullName.hashCode()
    }
}
