package com.lanberia.library_weather.weather.tab.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanberia.library_weather.weather.tab.dto.DTORainWarning

/**
 * The minute-rain page's data: the last answer of the rain request, null after a failure.
 */
class RainWarningViewModel : ViewModel() {
    val rainWarningLiveData = MutableLiveData<DTORainWarning?>()
}
