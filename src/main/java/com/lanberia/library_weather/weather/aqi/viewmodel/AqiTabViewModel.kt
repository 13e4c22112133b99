package com.lanberia.library_weather.weather.aqi.viewmodel

import androidx.lifecycle.ViewModel

/**
 * The AQI tab's view model; the tab loads and caches its data itself, so it holds nothing yet.
 */
class AqiTabViewModel : ViewModel()
