/*
 * Exposes the areas stored in the area database as LiveData for the tab screen. areas is null when
 * the database instance or its DAO is unavailable.
 */
package com.lanberia.library_weather.weather.tab.viewmodel

import app.init.SdkBootstrapApplication
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lanberia.library_weather.weather.city.db.AreaDatabase
import com.lanberia.library_weather.weather.city.db.entity.AreaEntity

class WeatherTabViewModel : ViewModel() {

    val areas: LiveData<List<AreaEntity>>?

    init {
        areas = AreaDatabase.getInstance(SdkBootstrapApplication.instance)?.areaDao()?.getAreasLive()
        MutableLiveData<Any>()
    }

}
