/*
 * Exposes the stored areas as LiveData and builds the shared Room area database on first use.
 */
package com.lanberia.library_weather.weather.city.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.room.Room

import com.lanberia.library_weather.weather.city.db.AreaDatabase
import com.lanberia.library_weather.weather.city.db.AreaDatabaseCallback
import com.lanberia.library_weather.weather.city.db.entity.AreaEntity

import app.init.SdkBootstrapApplication

class SlidingMenuCityViewModel : ViewModel() {

    var areaList: LiveData<List<AreaEntity>>? = null

    init {
        // Double-checked locking on the class object means that ViewModels created at the same
        // time build the database only once; the inner check runs again after the lock is taken.
        if (AreaDatabase.instance == null) {
            synchronized(AreaDatabase::class.java) {
                if (AreaDatabase.instance == null) {
                    val context =
                        SdkBootstrapApplication.instance
                    // With no application instance the database stays null, so areaList stays null
                    // too, and the next ViewModel tries the build again.
                    AreaDatabase.instance = if (context == null) null else
                        Room.databaseBuilder(
                            context,
                            AreaDatabase::class.java, "weather_area_db"
                        )
                            .allowMainThreadQueries() //允许数据库主线程操作
                            .addCallback(AreaDatabaseCallback())
                            .build()
                }
            }
        }

        // The chain of safe calls leaves areaList null unless the database and its DAO both exist.
        AreaDatabase.instance?.areaDao()?.getAreasLive()?.let { areaList = it }
    }

}
