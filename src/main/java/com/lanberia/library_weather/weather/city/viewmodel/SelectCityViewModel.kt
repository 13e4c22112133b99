/*
 * Keeps city-selection state in a ViewModel, so it outlives configuration changes: LiveData for
 * the picker lists, LiveData for search results, and a Retrofit search Call.
 */
package com.lanberia.library_weather.weather.city.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lanberia.library_base.http.data.ApiResponse
import com.lanberia.library_weather.weather.city.dto.DTOAreaInfo
import com.lanberia.library_weather.weather.city.dto.DTOSearchCity
import com.lanberia.library_weather.weather.city.dto.DTOSelectCity

import retrofit2.Call

class SelectCityViewModel : ViewModel() {

    var selectCityData: MutableLiveData<DTOSelectCity> = MutableLiveData()

    var searchAreaData: MutableLiveData<List<DTOAreaInfo>> = MutableLiveData()

    /**
     * Starts as null until a search request is assigned to it.
     */
    var searchCityResult: Call<ApiResponse<DTOSearchCity?>?>? = null
}
