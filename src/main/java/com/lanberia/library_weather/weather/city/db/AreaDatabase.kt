/*
 * Room database that holds the weather_area table of AreaEntity rows. It is reached through one
 * lazily built instance and its AreaDao.
 */
package com.lanberia.library_weather.weather.city.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.weather.area.dao.AreaDao
import com.lanberia.library_weather.weather.city.db.entity.AreaEntity

@Database(entities = [AreaEntity::class], version = 1, exportSchema = false)
abstract class AreaDatabase : RoomDatabase() {

    companion object {
        @JvmField
        var instance: AreaDatabase? = null

        /**
         * The one area database, built on first use; null while no context is at hand.
         */
        @JvmStatic
        fun getInstance(context: Context?): AreaDatabase? {
            // With a null context nothing can be built, so the existing instance is returned, or
            // null if none has been built yet.
            context ?: return instance
            // The second null check inside the lock stops two threads from each building a
            // database. Main-thread queries are allowed, and AreaDatabaseCallback is registered
            // with Room.
            return instance ?: synchronized(AreaDatabase::class.java) {
                instance ?: Room.databaseBuilder(context.applicationContext, AreaDatabase::class.java, "weather_area_db")
                    .allowMainThreadQueries().addCallback(AreaDatabaseCallback()).build().also { instance = it }
            }
        }
    }

    abstract fun areaDao(): AreaDao
}
