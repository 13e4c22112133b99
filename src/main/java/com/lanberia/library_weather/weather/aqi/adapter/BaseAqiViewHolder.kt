/*
 * Shared base type, so the adapter can hold every AQI row holder as one type.
 */
package com.lanberia.library_weather.weather.aqi.adapter

import android.view.View

import com.lanberia.library_ui.recyclerview.BaseViewHolder

abstract class BaseAqiViewHolder(view: View) : BaseViewHolder<AqiTabModel>(view)
