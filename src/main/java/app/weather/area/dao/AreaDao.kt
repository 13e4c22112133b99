/*
 * Declares the Room queries for the weather_area table: replacing inserts, full listings as
 * LiveData or a blocking list, single-row lookups by flag, counts and deletes.
 */
package app.weather.area.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.lanberia.library_weather.weather.city.db.entity.AreaEntity

/**
 *  城市相关接口
 */
@Dao
interface AreaDao {

    /**
     * With REPLACE, inserting a row whose key already exists overwrites the stored row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertArea(area: AreaEntity)

    /**
     * 查询所有，定位城市排在前面
     */
    @Query("SELECT * FROM weather_area ORDER BY location_city DESC")
    fun getAreasLive(): LiveData<List<AreaEntity>>

    /**
     * 查询所有，定位城市排在前面
     */
    @Query("SELECT * FROM weather_area ORDER BY location_city DESC")
    fun getAllAreas(): List<AreaEntity>

    /**
     * Returns only the first row with default_city = 1, or null when no row has that flag.
     */
    @Query("SELECT * FROM weather_area WHERE default_city = 1 LIMIT 1")
    fun getDefaultAreaRow(): AreaEntity?

    @Query("SELECT * FROM weather_area WHERE location_city = 1 LIMIT 1")
    fun getLocationAreaRow(): AreaEntity?

    @Query("SELECT COUNT(*) FROM weather_area")
    fun countAreas(): Int

    @Query("SELECT COUNT(*) FROM weather_area WHERE area_full_name = :areaFullName")
    fun countByFullName(areaFullName: String): Int

    @Delete
    fun deleteArea(area: AreaEntity)
}
